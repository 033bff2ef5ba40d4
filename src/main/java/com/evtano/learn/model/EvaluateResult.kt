/*
 * Turns an XML scoring result into an object tree and reads figures from it. parse builds an
 * XStream that accepts only a fixed set of types, and it returns null on any failure. The other
 * methods each walk the same chain, readSentence → recPaper → readChapter → sentences → words, and
 * return a neutral value early when a link is null. Pass status combines the chapter total against
 * PASSING_SCORE with a per-word check. getWordCount and getWords apply the same isValid filter, so
 * the count equals the list's size.
 */
package com.evtano.learn.model

import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder
import com.thoughtworks.xstream.io.xml.XppDriver
import com.thoughtworks.xstream.security.NoTypePermission
import com.thoughtworks.xstream.security.NullPermission
import com.thoughtworks.xstream.security.PrimitiveTypePermission
import l8.ErrorLogger

@XStreamAlias("xml_result")
class EvaluateResult {
    companion object {
        const val PASSING_SCORE = 60
        fun parse(xml: String): EvaluateResult? {
            // A new XStream is built on every call, and its name coder keeps single underscores as
            // they are, so tags like read_sentence map through the aliases.
            val XSTREAM = XStream(
                XppDriver(XmlFriendlyNameCoder("__", "_"))
            )
            // Permissions start by denying every type, then allow only nulls, primitives,
            // collections, String and classes under the model package; any other type in the XML
            // makes fromXML throw.
            XSTREAM.addPermission(NoTypePermission.NONE)
            XSTREAM.addPermission(NullPermission.NULL)
            XSTREAM.addPermission(PrimitiveTypePermission.PRIMITIVES)
            XSTREAM.allowTypeHierarchy(Collection::class.java)
            XSTREAM.allowTypes(arrayOf<Class<*>>(String::class.java))
            XSTREAM.allowTypesByWildcard(arrayOf("com.evtano.learn.model.**"))
            XSTREAM.autodetectAnnotations(true)
            XSTREAM.processAnnotations(EvaluateResult::class.java)
            return try {
                // Malformed XML, a denied type, or a root that is not an EvaluateResult all throw
                // here and end as a logged null.
                XSTREAM.fromXML(xml) as EvaluateResult
            } catch (e: Exception) {
                ErrorLogger.logError(e, "parse EvaluateResult")
                null
            }
        }
    }

    @XStreamAlias("read_sentence")
    var readSentence: ReadSentence? = null
        /**
         * Only XStream fills this; callers can read it but not replace it.
         */
        private set

    private fun isAllWordPassed(): Boolean {
        // As a var property, readSentence cannot be smart-cast, so each later access repeats !!
        // after the null check; a missing link counts as all passed.
        readSentence ?: return true
        readSentence!!.recPaper ?: return true
        readSentence!!.recPaper!!.readChapter ?: return true
        readSentence!!.recPaper!!.readChapter!!.sentences ?: return true
        var rst = true
        for (sentence in readSentence!!.recPaper!!.readChapter!!.sentences!!) {
            if (sentence.words == null) continue
            for (word in sentence.words!!) {
                // Once any word fails, rst stays false; with no words at all the result is true.
                rst = rst && word.isPassed
            }
        }
        return rst
    }

    fun getResultDetail(): String? {
        readSentence ?: return null
        readSentence!!.recPaper ?: return null
        readSentence!!.recPaper!!.readChapter ?: return null
        val readChapter = readSentence!!.recPaper!!.readChapter
        val strBuilser = StringBuilder()
        // This is the header line: for example, a total of 85.5 gives "total_score: 85.50". Each
        // word and each of its syllables then adds one line.
        val score = String.format("total_score: %.2f\n", readChapter!!.totalScore)
        strBuilser.append(score)
        if (readChapter.sentences != null) {
            for (sentence in readChapter.sentences!!) {
                if (sentence.words == null) continue
                for (word in sentence.words!!) {
                    // 评测引擎打分结果: 单词维度
                    val wordEval =
                        String.format(
                            "[ " + word.content + " ]: total_score=%.2f, " +
                                    "dp_message=" + word.dpMessage + "\n", word.totalScore
                        )
                    strBuilser.append(wordEval)
                    if (word.syllables == null) continue
                    for (syllable in word.syllables!!) {
                        // 评测引擎打分结果: 音节维度
                        val syllableEval =
                            String.format(
                                "--[ " + syllable.content + " ]: syll_score=%.2f,"
                                , syllable.syllScore
                            )
                        strBuilser.append(syllableEval)
                        val syllableEval1 =
                            " serr_msg=" + syllable.serrMsg + ", syll_accent=" + syllable.syllAccent + "\n"
                        strBuilser.append(syllableEval1)
                    }
                }
            }
        }
        // Drops the trailing newline; the header line means the builder is never empty here.
        strBuilser.deleteCharAt(strBuilser.lastIndex)
        return strBuilser.toString()
    }

    // 获取总分
    fun getScore(): Float {
        var score = 0.0f
        readSentence ?: return score
        readSentence!!.recPaper ?: return score
        readSentence!!.recPaper!!.readChapter ?: return score
        // A null total also yields 0.0.
        score = readSentence!!.recPaper!!.readChapter!!.totalScore ?: return 0.0f
        return score
    }

    // 获取有效词数
    fun getWordCount(): Int {
        var word = 0
        readSentence ?: return word
        readSentence!!.recPaper ?: return word
        readSentence!!.recPaper!!.readChapter ?: return word
        val readChapter = readSentence!!.recPaper!!.readChapter
        if (readChapter!!.sentences != null) {
            for (sentence in readChapter.sentences!!) {
                if (sentence.words == null) continue
                for (word1 in sentence.words!!) {
                    // Only words flagged valid are counted, which matches the filter in getWords.
                    if (word1.isValid) {
                        word++
                    }
                }
            }
        }
        return word
    }

    fun getWords(): List<W> {
        val list = ArrayList<W>()
        readSentence ?: return list
        readSentence!!.recPaper ?: return list
        readSentence!!.recPaper!!.readChapter ?: return list
        val readChapter = readSentence!!.recPaper!!.readChapter
        if (readChapter!!.sentences != null) {
            for (sentence in readChapter.sentences!!) {
                if (sentence.words == null) continue
                list.addAll(sentence.words!!)
            }
        }

        return list.filter {
            it.isValid
        }
    }

    fun isPassed(): Boolean {
        // Either test is enough: a total of 59.5 still passes if every word passed, and a total of
        // 60 passes whatever the words say.
        return getScore() >= PASSING_SCORE || isAllWordPassed()
    }

    fun isRejected(): Boolean {
        readSentence ?: return false
        readSentence!!.recPaper ?: return false
        readSentence!!.recPaper!!.readChapter ?: return false
        // A null flag counts as not rejected.
        return readSentence!!.recPaper!!.readChapter!!.isRejected == true
    }
}
