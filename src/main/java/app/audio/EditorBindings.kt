/*
 * Connects editor screens to an EditorViewModel. bindEditor sets up a drawing toolbar and editor
 * view. bindTextEditor sets up a math input panel whose content can be exported as LaTeX into a
 * text field. The show and bind methods update a speech recording panel. Each editor binder first
 * attaches click callbacks that call view-model actions, then registers observers if a lifecycle
 * owner is given, then replaces the editor, creates or imports a part, and applies the pen,
 * thickness and color defaults.
 */
package app.audio

import app.audio.EditorCallbacks as CallbackDispatcher
import app.account.MultiCallback
import app.audio.EditorCallbacks as ActionDispatcher
import app.audio.ToolbarHistoryObserver as UpdateCheckCallback
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import app.audio.EditorCallbacks as TaggedDispatcher
import androidx.core.content.ContextCompat as ColorResolver
import com.evtatec.iink.MimeType
import com.evtatec.iink.R
import com.evtatec.iink.databinding.EditorViewBinding
import com.evtatec.iink.module.domain.PartType
import com.evtatec.iink.module.domain.ToolType
import com.evtatec.iink.module.ui.ColorState
import com.evtatec.iink.module.ui.EditorViewModel
import com.evtatec.iink.module.ui.Thickness
import com.evtatec.iink.module.ui.ThicknessState
import com.evtatec.iink.module.ui.ToolState
import app.databinding.EditorInputBinding
import app.databinding.ToolbarBinding
import listeners.ScrollTouchListener
import l8.ErrorLogger
import ui.richtext.ViewClickUtils
import java.io.File

interface EditorBindings {
  /**
   * The companion implements the interface, so callers can use the default methods as
   * EditorBindings.bindEditor(...) without writing an implementing class.
   */
  companion object : EditorBindings
  /**
   * Uses the primary color state list when primary is true; otherwise it resolves the theme's
   * colorControlNormal attribute to a resource id and loads that id. The !! assumes a state list
   * exists for the id.
   */
  fun resolveIconTint(context: Context, primary: Boolean): ColorStateList {
    val id = if (primary) {
      R.color.colorPrimary
    } else {
      val holder = TypedValue()
      context.theme.resolveAttribute(android.R.attr.colorControlNormal, holder, true)
      holder.resourceId
    }
    return ColorResolver.getColorStateList(context, id)!!
  }
  fun bindEditor(
    viewModel: EditorViewModel,
    toolbar: ToolbarBinding,
    binding: EditorViewBinding,
    bitmap: Bitmap?,
    contentPath: String?,
    lifecycleOwner: LifecycleOwner?,
    onResult : (Boolean) -> Unit,
    onClose: (() -> Unit)?,
  ) {
    // toolbar
    toolbar.close.visibility = if(onClose != null) View.VISIBLE else View.GONE
    // The button is hidden when onClose is null, so this callback only runs when a handler was
    // given; the safe call still guards against null.
    ViewClickUtils.setClickCallback(toolbar.close) {
      onClose?.invoke()
    }
    // undo, redo & reset
    toolbar.moreButton.isEnabled = false
    // moreButton and highlightButton both start disabled, and when clicked they call undo and
    // redo.
    ViewClickUtils.setClickCallback(toolbar.moreButton) { viewModel.undo() }
    toolbar.highlightButton.isEnabled = false
    ViewClickUtils.setClickCallback(toolbar.highlightButton) { viewModel.redo() }
    // Reset clears all content through the view model and leaves the current tool, color and
    // thickness as they are.
    ViewClickUtils.setClickCallback(toolbar.reset) { viewModel.clearContent() }
    // tools: pen & eraser
    ViewClickUtils.setClickCallback(toolbar.curveLine) { viewModel.changeTool(ToolState(ToolType.PEN)) }
    ViewClickUtils.setClickCallback(toolbar.eraser) { viewModel.changeTool(ToolState(ToolType.ERASER)) }

    // color
    ViewClickUtils.setClickCallback(toolbar.colorBlack) {
      // Each color button parses its ARGB string with Color.parseColor and passes the same true
      // flag that every ColorState and ThicknessState in this file carries.
      viewModel.changeColor(ColorState(Color.parseColor("#FF2B2B2B"), true))
    }
    ViewClickUtils.setClickCallback(toolbar.colorRed) {
      viewModel.changeColor(ColorState(Color.parseColor("#FFFE6C56"), true))
    }
    ViewClickUtils.setClickCallback(toolbar.colorBlue) {
      viewModel.changeColor(ColorState(Color.parseColor("#FF2196F3"), true))
    }
    // thickness/width
    ViewClickUtils.setClickCallback(toolbar.strokeSmall) {
      // The three stroke buttons map to THIN, MEDIUM and LARGE.
      viewModel.changeThickness(ThicknessState(Thickness.THIN, true))
    }
    ViewClickUtils.setClickCallback(toolbar.strokeMedium) {
      viewModel.changeThickness(ThicknessState(Thickness.MEDIUM, true))
    }
    ViewClickUtils.setClickCallback(toolbar.strokeLarge) {
      viewModel.changeThickness(ThicknessState(Thickness.LARGE, true))
    }

    // observer
    lifecycleOwner?.let {
      // Observers are registered only when a lifecycle owner is given; with null, the buttons
      // still call the view model, but nothing here reacts to partState, partHistoryState or
      // selectedTool.
      viewModel.partState.observe(it, CallbackDispatcher(5, binding))
      viewModel.partHistoryState.observe(it, UpdateCheckCallback(toolbar, onResult, viewModel))
      viewModel.selectedTool.observe(it, ActionDispatcher(16, toolbar, this))
    }

    // editor
    viewModel.editor = null
    binding.editorView.editor = null
    // The bitmap is set on the view before the editor opens; a null bitmap is passed through
    // unchanged.
    binding.editorView.setImage(bitmap)
    val editor = viewModel.openEditor(binding.editorView)
    // The new editor is stored in the view model only after its input controller, if present, has
    // been wired to the view.
    editor.inputController?.setViewListener(binding.editorView)
    viewModel.editor = editor

    var hasContent: Boolean
    // A non-blank path is imported below; if the file is missing or import fails, a Drawing part
    // is created instead.
    if(contentPath.isNullOrBlank().not()) hasContent = true
    else hasContent = false
    if ( hasContent && contentPath != null) {
      // The flag is reset here, so it becomes true again only if importContent returns without
      // throwing. Any exception is logged under importDraw and then swallowed.
      hasContent = false
      val imageFile = File(contentPath)
      if (
        imageFile.exists()
      ) {
        try {
          viewModel.importContent(imageFile)
          hasContent = true
        } catch (e: Exception) {
          ErrorLogger.logError(e, "importDraw")
        }
      }
    }
    if(!hasContent) {
      viewModel.createPart(PartType.Drawing)
    }
    // Defaults are applied only after a part exists, whether imported or newly created: the pen
    // tool, a thin stroke and Color.BLACK.
    viewModel.changeTool(ToolState(ToolType.PEN))
    viewModel.changeThickness(ThicknessState(Thickness.THIN, true))
    viewModel.changeColor(ColorState(Color.BLACK, true))
  }
  /**
   * Clears the input field first, so the clear at the start does not reach onText. Later changes,
   * such as the reset button's clear and the text set by FileContentLoader, do reach onText.
   */
  @SuppressLint("ClickableViewAccessibility")
  fun bindTextEditor(
    viewModel: EditorViewModel,
    binding: EditorInputBinding,
    lifecycleOwner: LifecycleOwner?,
    view : NestedScrollView,
    onText : (String?) -> Unit
  ) {
    // content watcher
    binding.inputField.text?.clear()
    binding.inputField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
      }

      override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
      }

      override fun afterTextChanged(editable: Editable?) {
        // A null editable passes null to onText.
        val string = editable?.toString()
        onText.invoke(string)
      }
    })
    // tools: pen & eraser
    ViewClickUtils.setClickCallback(binding.pen) { viewModel.changeTool(ToolState(ToolType.PEN)) }
    ViewClickUtils.setClickCallback(binding.eraser) { viewModel.changeTool(ToolState(ToolType.ERASER)) }
    // undo & redo
    ViewClickUtils.setClickCallback(binding.undo) { viewModel.undo() }
    ViewClickUtils.setClickCallback(binding.redo) { viewModel.redo() }
    // clear
    ViewClickUtils.setClickCallback(binding.reset) {
      // Reset empties both the typed text and the ink content.
      binding.inputField.text?.clear()
      viewModel.clearContent()
    }
    // convert to LaTeX
    ViewClickUtils.setClickCallback(binding.convert) { view1 ->
      val content = FileContentLoader(binding)
      // The current part is exported as LaTeX to a fixed file named file-latex in the external
      // cache directory. A new FileContentLoader is passed as the callback, so each conversion
      // reuses the same file name.
      val cacheDir = view1.context.externalCacheDir
      val file = File(cacheDir, "file-latex")
      viewModel.exportCurrentPart(MimeType.LATEX, file, content)
    }

    // Touches on the ink layer go through ScrollTouchListener, which is given the enclosing scroll
    // view.
    binding.editorContainer.layerIink.setOnTouchListener(ScrollTouchListener(1, view))
    lifecycleOwner?.let {
      // Unlike bindEditor, this panel also observes error, and it uses MultiCallback for the
      // history state.
      viewModel.error.observe(it, TaggedDispatcher(28, binding))
      viewModel.partState.observe(it, CallbackDispatcher(4, binding))
      viewModel.partHistoryState.observe(it, MultiCallback(7, binding))
      viewModel.selectedTool.observe(it, ActionDispatcher(15, binding, this))
    }

    viewModel.editor = null
    binding.editorContainer.editorView.editor = null
    val editor = viewModel.openEditor(binding.editorContainer.editorView)
    editor.inputController?.setViewListener(binding.editorContainer.editorView)
    viewModel.editor = editor
    // No image is set and nothing is imported: a fresh Math part is always created.
    viewModel.createPart(PartType.Math)
    viewModel.changeTool(ToolState(ToolType.PEN))
    viewModel.changeThickness(ThicknessState(Thickness.THIN, true))
    viewModel.changeColor(ColorState(Color.parseColor("#FF2B2B2B"), true))
  }

  /** The recognizer started: the mic turns into its stop state and the last text is cleared. */
  fun showStart(asr: app.databinding.RecordPanelBinding) {
    asr.leftButton.setImageResource(com.evtano.learn.R.drawable.ic_mic_off)
    asr.resultText.text = ""
    // Sending stays disabled until showResult receives non-blank text.
    asr.send.isEnabled = false
  }

  /** The recognizer failed: the error is shown in place of the text and the level drops. */
  fun showError(asr: app.databinding.RecordPanelBinding, error: String) {
    asr.leftButton.setImageResource(com.evtano.learn.R.drawable.ic_mic)
    // The level meter is reset to zero so that it stops showing the last volume.
    asr.audioRecordView.setVolume(0)
    asr.resultText.text = error
    asr.send.isEnabled = false
  }

  /** The input level while listening. */
  fun showVolume(asr: app.databinding.RecordPanelBinding, volume: Int) {
    asr.audioRecordView.setVolume(volume)
  }

  /** The text recognized so far; it can be sent once it is not blank. */
  fun showResult(asr: app.databinding.RecordPanelBinding, result: String) {
    asr.resultText.text = result
    asr.send.isEnabled = result.isNotBlank()
  }

  /** The mic button starts the recognizer of [speech], and stops it while it listens. */
  fun bind(context: Context, asr: app.databinding.RecordPanelBinding, speech: com.iflytek.speech.SpeechFragment) {
    // The send state is matched to text the panel already shows, so a result from before the
    // rebind stays sendable.
    asr.send.isEnabled = asr.resultText.text.isNotBlank()
    asr.leftButton.setOnClickListener {
      // The same button toggles listening by checking isListening at the moment of the click.
      if (speech.isListening) speech.stopListening() else speech.startListening()
    }
  }
}
