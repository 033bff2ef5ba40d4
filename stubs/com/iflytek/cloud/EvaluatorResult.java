// Stand-in for the iFlytek MSC SDK's EvaluatorResult: the reading evaluation as XML
// (xml_result/read_sentence/rec_paper/read_chapter/sentence/word).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
