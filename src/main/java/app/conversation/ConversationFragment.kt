/*
 * A base chat screen that shows a list of conversation messages, loads older history on pull-down,
 * merges streamed replies into the last message and plays audio or video items. Subclasses supply
 * requestPage, sendText and resendConversation, and they feed results back through onHistoryLoaded
 * and onNewData. Two child fragments, an audio player and a speech recognizer, are created lazily
 * and found again by tag. Player events reach the playing row through dispatchOnMain, which uses
 * currentIndex. updateInputState is the one gate for the send buttons and pull-to-refresh, and
 * onHistoryLoaded and updateLoadingState both end by calling it.
 */
package app.conversation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.blankj.utilcode.util.KeyboardUtils
import com.iflytek.speech.RecognizeFragment
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.evtano.learn.ui.common.ImageViewerActivity
import com.evtano.learn.ui.common.VideoActivity
import app.databinding.SearchListBinding
import app.chat.adapter.ChatMessageAdapter
import app.audio.AudioPlayer
import app.audio.AudioPlayer.Notify
import android.graphics.Bitmap
import app.learn.viewmodel.SingleEvent
import app.audio.AudioPlayerFragment
import app.audio.EditorBindings
import ui.richtext.clickWithTrigger
import java.io.File
import app.fragment2.ActionRunnable

abstract class ConversationFragment : BaseFragment(R.layout.fragment_conversation) {

    /**
     * The binding is held from the first bind until onDestroy, not onDestroyView. That lets
     * onCreateView hand back the same root, and onViewCreated skips setup while the binding is
     * non-null.
     */
    var binding: SearchListBinding? = null

    /**
     * Taps on the row child views msg, next, play and resend are routed to onItemChildClick
     * together with the adapter position.
     */
    val adapter = ChatMessageAdapter().apply {
        addChildClickViewIds(R.id.msg, R.id.next, R.id.play, R.id.resend)
        setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    /**
     * Holds the id of the first (oldest) item of the last history page. A value of 0 means no page
     * is loaded yet, which makes onHistoryLoaded take its first-load path.
     */
    private var oldestId = 0L

    /**
     * Adapter position of the item last handed to the player by playItem. While it is -1, player
     * events are dropped and updateLoadingState computes completion.
     */
    var currentIndex: Int = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only when no binding is held, so with a retained view the listeners from the
        // first run stay attached.
        binding ?: SearchListBinding.bind(view).apply {
            binding = this

            // The tag check keeps a restored child fragment from being added twice, and the lazy
            // property then resolves to that same instance.
            if (childFragmentManager.findFragmentByTag("audio") == null) {
                childFragmentManager.beginTransaction()
                    .add(
                        audioPlayerLazy,
                        "audio"
                    )
                    .commit()
            }

            if (childFragmentManager.findFragmentByTag("speech") == null) {
                childFragmentManager.beginTransaction()
                    .add(
                        speechFragmentLazy,
                        "speech"
                    )
                    .commit()
            }

            // Input starts disabled until a load result arrives.
            updateInputState(false)

            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            //下拉加载更早的消息
            refreshLayout.setOnRefreshListener {
                // Passes the current oldestId as the page key, so 0 before any page has loaded and
                // otherwise the id of the oldest shown item.
                requestPage(oldestId)
            }

            recyclerView.adapter = adapter

            // Re-evaluates the send button on each edit using the last canSend, so typing cannot
            // enable sending while input is blocked.
            et.addTextChangedListener(
                afterTextChanged = {
                    updateInputState(canSend)
                }
            )

            send.clickWithTrigger(SendClickHandler(this@ConversationFragment))

            EditorBindings.bind(requireContext(), asr, speechFragmentLazy)

            asr.send.clickWithTrigger(VoiceSendHandler(this@ConversationFragment))

            //软键盘弹出时滚动到最后一条
            KeyboardUtils.registerSoftInputChangedListener(requireActivity().window) { height ->
                if (height > 0) {
                    binding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Subclasses load one history page keyed by an item id and report it through onHistoryLoaded.
     */
    protected abstract fun requestPage(page:Long)

    /**
     * Hook for a finished voice input, receiving the recorded file and its recognized text; it
     * does nothing here.
     */
    open fun onVoiceResult(audio: File, code: String) {

    }

    fun getSpeechFragment(): RecognizeFragment {
        return speechFragmentLazy
    }

    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.msg -> {
                val item = adapter.getItem(position) as Conversation
                // Type 2 opens the image viewer, type 3 the video player and type 4 plays the item
                // as audio; other types ignore the tap.
                when (item.type) {
                    2 -> {
                        ImageViewerActivity.start(requireContext(), view, item.url)
                    }
                    3 -> {
                        val extra = item.extra
                        // A clip range is passed only when both bounds are positive. So start 0
                        // with end 5000 plays the whole video, unlike playItem, which accepts a
                        // start of 0.
                        val intent = if (extra.start > 0 && extra.end > 0) {
                            VideoActivity.createIntent(requireContext(), item.url, null, null)
                                .putExtra("ARG_START", extra.start.toLong())
                                .putExtra("ARG_END", extra.end.toLong())
                        } else {
                            VideoActivity.createIntent(requireContext(), item.url, null, null)
                        }
                        startActivity(intent)
                    }
                    4 -> {
                        playItem(position)
                    }
                }
            }
            R.id.play -> {
                playItem(position)
            }
            R.id.resend -> {
                // The retry button is hidden and the flag cleared before delegating, so a second
                // tap cannot resend the same item; input stays disabled until a result arrives.
                view.visibility = View.GONE
                val conversation = adapter.getItem(position) as Conversation
                conversation.resend = false
                resendConversation(conversation)
                updateInputState(false)
            }
            R.id.next -> {
                onQuickReply(getString(R.string.i_get_it))
            }
        }
    }

    open fun onQuickReply(content: String) {

    }

    private fun playItem(position: Int) {
        val notify = adapter.getItem(position) as Conversation
        // Stores the position so player callbacks refresh this row, and marks the item unfinished
        // so updateLoadingState treats it as still playing.
        currentIndex = position
        notify.isFinish = false
        val extra = notify.extra
        // A range with 0 <= start < end plays only that clip, for example start 1200 and end 3400.
        // Start 0 with end 0 falls through to the whole file.
        if (extra.start in 0..<extra.end) {
            audioPlayerLazy
                .play(
                    extra.start,
                    extra.end,
                    notify.url,
                    false
                )
        } else {
            audioPlayerLazy
                .prepareAndPlay(
                    notify.url,
                    false
                )
        }
    }

    /**
     * 加载历史消息：首次加载或下拉加载更早的消息
     */
    fun onHistoryLoaded(data: List<Conversation>?) {
        // Clears any message shown above the list.
        binding?.onResult(null)
        if (oldestId == 0L) {
            adapter.setList(data)
            updateLoadingState()
            // After the first page, the page before it is requested (oldestId, set below), and the
            // scroll waits 100 ms for layout.
            if (!data.isNullOrEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({ requestPage(oldestId) }, 200)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
            }, 100)
        } else {
            // This is a pull-down page, so the spinner stops here. An empty page means there is no
            // older history, and hasMore keeps pull-to-refresh switched off from then on.
            binding?.refreshLayout?.isRefreshing = false
            if (data.isNullOrEmpty()) {
                hasMore = false
                binding?.refreshLayout?.isEnabled = false
            } else {
                hasMore = true
                // Older items are prepended. For example, a page of 3 takes positions 0 to 2, and
                // the later scroll lands on position 2, the newest of them.
                adapter.data.addAll(0, data)
                adapter.notifyItemRangeInserted(0, data.size)
                // If the list was empty before this page, the range insert is followed by a full
                // refresh.
                if (adapter.data.size == data.size) {
                    adapter.notifyDataSetChanged()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    binding?.recyclerView?.scrollToPosition(data.size - 1)
                }, 100)
            }
        }
        // The first item of a page is taken as its oldest id. An empty page resets the id to 0, so
        // the next result is handled as a first load.
        oldestId = if (data.isNullOrEmpty()) 0 else data.first().id
        updateInputState(true)
    }

    /**
     * 合并收到的更新后的内容
     */
    fun onNewData(data: List<Conversation>?) {
        // A null list changes nothing beyond clearing the message and leaves input as it is, while
        // an empty list only re-enables input.
        binding?.onResult(null)
        if (data == null) {
            return
        }
        if (data.isEmpty()) {
            updateInputState(true)
            return
        }
        val chatAdapter = adapter
        var notify = false
        // An empty adapter takes the data as it is, and a finished tail means the new items are
        // simply appended.
        if (chatAdapter.data.isEmpty()) {
            chatAdapter.setList(data)
            notify = true
        } else {
            val tail = chatAdapter.data.last()
            if (tail.isFinish) {
                chatAdapter.addData(data)
                notify = true
            } else {
                // An unfinished tail is a reply still streaming: chunks with its uuid are merged
                // into it and the rest are appended. For example, tail "Hel" plus an unfinished
                // chunk "lo" becomes "Hello", while a finished chunk replaces the text with its
                // full content.
                val tailId = tail.uuid
                val lastIndex = chatAdapter.data.lastIndex
                val notifyList = mutableListOf<Conversation>()
                data.forEach {
                    if (it.uuid == tailId) {
                        tail.isFinish = it.isFinish
                        if (it.isFinish) {
                            tail.content = it.content
                        } else {
                            tail.content += it.content
                        }
                        // Passing the tail as payload lets RecyclerView rebind the row partially.
                        chatAdapter.notifyItemChanged(lastIndex, tail)
                    } else {
                        notifyList.add(it)
                    }
                }
                //更新剩余数据
                if (notifyList.isNotEmpty()) {
                    chatAdapter.addData(notifyList)
                    notify = true
                }
            }
        }
        // The list scrolls only when rows were added; a merge into the tail keeps the current
        // position.
        if (notify) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
            }, 100)
        }
        if (chatAdapter.data.isNotEmpty()) {
            val lastData = chatAdapter.data.last()
            // A last item of type 4 is played after 500 ms. This check runs on every call that has
            // data, including calls that only merged into the tail.
            if (lastData.type == 4) {
                Handler(Looper.getMainLooper()).postDelayed({ playItem(adapter.itemCount - 1) }, 500)
            }
        }
        updateLoadingState()
    }

    /**
     * Completion is computed only while nothing has been played (currentIndex < 0); otherwise
     * input is disabled. With items present, a last item of type 7 or a disabled ASR shows
     * loading, and input is enabled only when every item is finished. An empty list enables the
     * editor flags but still passes false.
     */
    fun updateLoadingState() {
        var complete = false
        if (currentIndex < 0) {
            if (adapter.itemCount != 0) {
                val lastData = adapter.data.last()
                binding?.apply {
                    val enabled = lastData.type != 7 && isAsrEnabled()
                    setEnabled(enabled)
                    setLoading(!enabled)
                }
                complete = true
                for (it in adapter.data) {
                    //如果还有没有播放完的语音
                    if (!(it as Conversation).isFinish) {
                        complete = false
                        break
                    }
                }
            } else {
                binding?.apply {
                    setEnabled(true)
                    setLoading(false)
                }
            }
        }
        updateInputState(complete)
    }

    /**
     * Subclasses return false to keep voice input off; updateLoadingState combines this with the
     * last item's type.
     */
    protected open fun isAsrEnabled(): Boolean {
        return true
    }

    /**
     * Resets paging and playback so the next onHistoryLoaded is treated as a first load.
     */
    open fun clearConversation() {
        oldestId = 0
        adapter.removeAllFooterView()
        adapter.setList(null)
        currentIndex = -1
    }

    /**
     * Subclasses send the item again; this is called after the item's resend flag has been
     * cleared.
     */
    protected abstract fun resendConversation(item: Conversation)

    /**
     * 播放器回调：在主线程刷新正在播放的条目
     */
    fun dispatchOnMain(data: Any?) {
        // currentIndex is read before posting, so an event that arrives with no item selected is
        // dropped. The data becomes the row payload: a Notify, a percent, a (current, duration)
        // pair, an error text or null.
        if (currentIndex < 0) {
            return
        }
        Handler(Looper.getMainLooper())
            .post {
                adapter.notifyItemChanged(currentIndex, data)
            }
    }

    /**
     * Reuses a player restored under the "audio" tag or creates a new one, and attaches the
     * listeners once per fragment instance. Each player event becomes a payload for the playing
     * row, and DownloadListener receives the same events.
     */
    private val audioPlayerLazy by lazy {
        (childFragmentManager.findFragmentByTag("audio") as? AudioPlayerFragment ?: AudioPlayerFragment())
            .apply {
                listeners.add(object : AudioPlayer.Listener {
                    override fun onPrepare() {

                    }

                    override fun onSelect(notify: Notify) {
                        dispatchOnMain(notify)
                    }

                    override fun onStart() {
                        dispatchOnMain(null)
                    }

                    override fun onLoading(percent: Int) {
                        dispatchOnMain(percent)
                    }

                    override fun onPlaying(current: Int, duration: Int) {
                        dispatchOnMain(Pair(current, duration))
                    }

                    override fun onComplete() {
                        dispatchOnMain(null)
                    }

                    override fun onPause() {
                        dispatchOnMain(null)
                    }

                    override fun onError(error: String) {
                        dispatchOnMain(error)
                    }
                })
                listeners.add(DownloadListener(this@ConversationFragment))
            }
    }

    /**
     * Uses the same reuse-by-tag as the player, and recognition events are sent to SpeechCallback.
     */
    private val speechFragmentLazy: RecognizeFragment by lazy {
        (childFragmentManager.findFragmentByTag("speech") as? RecognizeFragment ?: RecognizeFragment()).apply {
            setSpeechListener(SpeechCallback(this@ConversationFragment))
        }
    }

    /**
     * Returns false for blank input, so Ctrl+Enter is not consumed. On success the box is cleared
     * and input is disabled until the reply arrives.
     */
    fun trySendText(): Boolean {
        val code = binding?.et?.text?.trim().toString()
        if (code.isBlank()) {
            return false
        }
        sendText(code, null)
        binding?.et?.text?.clear()
        updateInputState(false)
        return true
    }

    /**
     * Sends from this class always pass a null parentId.
     */
    protected abstract fun sendText(code: String, parentId: String?)

    /**
     * Keeps the last value given to updateInputState so the text watcher can reuse it.
     */
    private var canSend = true

    /**
     * Does nothing when there is no view. For example, enable true with the text "  " leaves send
     * disabled; refresh also needs hasMore, and hasNext is set to the opposite of enable.
     */
    fun updateInputState(enable: Boolean) {
        binding ?: return
        canSend = enable
        binding!!.send.isEnabled = (enable && !binding!!.et.text.isNullOrBlank())
        binding!!.asr.send.isEnabled = (canSend && binding!!.asr.result.text.isNotBlank())
        binding!!.hasNext = !enable
        binding!!.refreshLayout.isEnabled = (enable && hasMore)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the retained root while a binding still exists, so the list and its state
        // survive view recreation.
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the global-layout listener stored as tag -8 on the content view, if one is
        // there, and clears the tag before the binding is dropped.
        val decorView = requireActivity().window.findViewById<View>(android.R.id.content)
        if (decorView != null) {
            val old = decorView.getTag(-8) as? ViewTreeObserver.OnGlobalLayoutListener
            if (old != null) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(old)
                decorView.setTag(-8, null)
            }
        }
        binding = null
    }

    /**
     * Becomes false after an empty older page, and updateInputState then keeps pull-to-refresh
     * off.
     */
    var hasMore = true

    /** Set once a page of the history or a reply has been shown. */
    var loaded = false

    /**
     * Ctrl+Y sends the quick reply only when the adapter's loadingEnabled is set and the last item
     * is a finished non-user message. Ctrl+Enter sends the text when binding.empty is true. Only a
     * successful send consumes the event.
     */
    override fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_Y -> {
                        if (event.isCtrlPressed && adapter.loadingEnabled) {
                            val last = adapter.data.last()
                            if (!last.isUser && last.isFinish) {
                                onQuickReply(getString(R.string.i_get_it))
                            }
                        }
                    }
                    KeyEvent.KEYCODE_ENTER -> {
                        if (event.isCtrlPressed && binding?.empty == true) {
                            if (trySendText()) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /** Plays the last item of the list (an audio reply that has just arrived). */
    fun playLastItem() {
        if (adapter.itemCount > 0) {
            playItem(adapter.itemCount - 1)
        }
    }

    /** Elapsed ms of a running recording, counted by the progress timer. */
    var progressTicks = 0

    fun updateProgress(ticks: Int) {
        // Shows a value derived from ticks in the slot that onResult drives, the same slot used by
        // load messages.
        binding?.onResult(androidx.activity.k_2.t(ticks))
    }

    /** A screen capture has finished; screens that send feedback with it override this. */
    open fun captureFinished(reason: String, screenshot: Bitmap?, animate: Boolean) {
    }

    companion object {
        /** A one-time event of the chat (a load result): its message, if any, shows above the list. */
        fun handleEvent(fragment: ConversationFragment, event: SingleEvent<*>) {
            // Events whose content is not a LoadResult are ignored.
            val result = event.take() as? LoadResult<*> ?: return
            fragment.binding?.onResult(result.message)
        }
    }
}

/**
 * Hands a player event (a payload of DownloadListener) to the row of the fragment's playing item on
 * the main thread; a paused, finished or stopped item is marked finished (ActionRunnable kind 9).
 */
fun dispatchOnMain(owner: ConversationFragment, data: Any?) {
    // Unlike the member dispatchOnMain, this checks currentIndex inside the posted block, so it
    // uses the value at run time.
    Handler(Looper.getMainLooper()).post { if (owner.currentIndex >= 0) ActionRunnable(9, owner, data).run() }
}
