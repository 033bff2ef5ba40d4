/*
 * Builds one row view for each outline tree node, indenting it by the node's depth and filling one
 * row layout differently for outline, skill, video, course and repeat values. Outline rows show
 * card counts and a progress or review badge, skill rows show quiz counts and a status badge, and
 * the other three kinds show only a name with an icon. Browse clicks go out through the
 * onOutlineClick and onSkillClick callbacks, which the owner assigns. toggle changes the arrow of
 * the last row bound.
 */
package app.outline

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.activity.k_2
import androidx.core.content.ContextCompat as ColorResolver
import com.evtano.learn.R
import com.evtano.learn.model.Course
import com.evtano.learn.model.Outline
import com.evtano.learn.model.Repeat
import com.evtano.learn.model.Skill
import com.evtano.learn.model.Video
import app.databinding.CardButtonsBinding as ItemOutlineNodeBinding
import androidx.core.content.ContextCompat as DrawableLoader
import ui.clicklisteners.AdapterClickListener
import app.tree.TreeNode
import ui.richtext.ViewClickUtils

/**
 * 大纲树节点视图适配器
 */
class OutlineTreeAdapter(context: Context, val showBrowse: Boolean) :
    TreeNode.NodeViewHolder<Any>(context) {

    /**
     * createNodeView replaces this on every call, and toggle reaches the arrow through it.
     */
    var boundHolder: ItemOutlineNodeBinding? = null
    /**
     * Receives the outline's subjectId and then its id when an outline row's browse button is
     * clicked.
     */
    var onOutlineClick: ((Long, Long) -> Unit)? = null
    var onSkillClick: ((Skill) -> Unit)? = null

    // 获取列表项View
    override fun createNodeView(
        node: TreeNode,
        value: Any,
    ): View {
        // With a null root, the layout params of the layout's root element are not applied here.
        val view = LayoutInflater.from(context).inflate(R.layout.item_outline_node, null)
        val marginSmall = context.resources.getDimensionPixelSize(R.dimen.margin_small)
        // Depth counts parent links up to the root: the root is level 0 and its direct children
        // are level 1.
        var level = 0
        var tmp: TreeNode? = node
        while (tmp?.parent != null) {
            tmp = tmp.parent
            level++
        }
        // Left padding grows with depth, so level 2 with a margin_small of 8px gives 16px, while
        // the right padding stays one margin.
        view.setPadding(level * marginSmall, 0, marginSmall, 0)
        boundHolder = k_2.u(view) as ItemOutlineNodeBinding?
        boundHolder?.let { binding ->

            val leftClickListener = AdapterClickListener(4, this, node)
            val leftButton = binding.arrow
            leftButton.setOnClickListener(leftClickListener)

            val buttonRight = binding.browse
            val trueText = binding.state
            val falseText = binding.count
            val leftText = binding.name
            val rightText = binding.percent
            val anyItem = value
            when (anyItem) {
                is Outline -> {
                    // INVISIBLE keeps the arrow's space so names stay aligned. The arrow shows for
                    // any non-leaf outline, and for a leaf only if it has a skill, video or
                    // repeat.
                    leftButton.setVisibility(if (anyItem.isLeaf &&
                        !anyItem.hasSkill() &&
                        !anyItem.hasVideo() &&
                        !anyItem.hasRepeat()
                    ) View.INVISIBLE else View.VISIBLE)

                    leftText.text = anyItem.name
                    // Only direct children of the root get the large bold title style.
                    if (level == 1) {
                        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_large))
                        leftText.typeface = Typeface.DEFAULT_BOLD
                    }

                    if (anyItem.isLeaf) {
                        // A leaf with zero or fewer cards hides the count and shows a gray
                        // no-cards badge.
                        if (anyItem.totalCount <= 0) {
                            falseText.setVisibility(View.GONE)
                            trueText.setText(R.string.no_cards)
                            trueText.backgroundTintList = ColorResolver.getColorStateList(context, R.color.gray)
                        } else {
                            falseText.text = context.getString(
                                R.string.card_count_format,
                                anyItem.totalCount
                            )
                            // percent picks the badge. From 1 to 99 the badge is hidden and the
                            // number shown, so 42 gives "42%". Exactly 100 shows a review badge.
                            // Zero or any value outside 0..100 hides the badge and leaves the
                            // percent text as inflated.
                            if (anyItem.percent in 1..99) {
                                trueText.setVisibility(View.GONE)
                                rightText.text = String.format("%d%%", anyItem.percent)
                            } else if (anyItem.percent == 100) {
                                trueText.setVisibility(View.VISIBLE)
                                // A leaf at 100 percent shows a purple badge with the count when
                                // reviews are pending, otherwise a green reviewed badge.
                                if (anyItem.reviewCount > 0) {
                                    trueText.text = trueText.context.getString(
                                        R.string.to_review_format,
                                        anyItem.reviewCount
                                    )
                                    trueText.backgroundTintList =
                                        ColorResolver.getColorStateList(trueText.context, R.color.purple)
                                } else {
                                    trueText.text = trueText.context.getString(R.string.reviewed)
                                    trueText.backgroundTintList =
                                        ColorResolver.getColorStateList(trueText.context, R.color.green)
                                }
                            } else {
                                trueText.setVisibility(View.GONE)
                            }
                        }
                    } else {
                        falseText.setVisibility(View.GONE)
                        trueText.setVisibility(View.GONE)
                    }

                    // Browse shows only when showBrowse is on and the outline has at least one
                    // card, but the click handler is attached either way.
                    buttonRight.setVisibility(if (showBrowse && anyItem.totalCount > 0) View.VISIBLE else View.GONE)
                    ViewClickUtils.onClick(buttonRight) {
                        onOutlineClick?.invoke(anyItem.subjectId, anyItem.id)
                    }
                }
                is Skill -> {
                    // Skill rows never show the arrow, and the skill icon goes at the start of the
                    // name.
                    leftButton.setVisibility(View.INVISIBLE)
                    leftText.text = anyItem.name
                    leftText.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            leftText.context,
                            R.drawable.ic_skill
                        ), null, null, null
                    )
                    if (anyItem.questionCount <= 0) {
                        falseText.setVisibility(View.GONE)
                    } else {
                        // A passCount of 0 uses the all-pass wording with questionCount, and any
                        // other value shows passCount. For example, 5 questions with 2 passed
                        // shows the pass text with 2. The count is green in both cases.
                        falseText.text = if (anyItem.passCount == 0) {
                            falseText.context.getString(
                                R.string.skill_all_pass_format,
                                anyItem.questionCount
                            )
                        } else {
                            falseText.context.getString(
                                R.string.skill_pass_format,
                                anyItem.passCount
                            )
                        }
                        falseText.setTextColor(ColorResolver.getColor(falseText.context, R.color.green))
                    }
                    // With no questions the badge is a gray no-quizzes label. Otherwise the user's
                    // skill status picks it, and a missing userSkill counts as status 0.
                    if (anyItem.questionCount <= 0) {
                        trueText.text = trueText.context.getString(R.string.no_quizzes)
                        trueText.backgroundTintList =
                            ColorResolver.getColorStateList(trueText.context, R.color.gray)
                    } else {
                        // Status 1 to 4 map to doing (dark blue), to-do (orange), not mastered
                        // (red) and mastered (green). Zero and any other value show the gray
                        // initial label.
                        when (anyItem.userSkill?.status ?: 0) {
                            1 -> {
                                trueText.setText(R.string.skill_status_doing)
                                trueText.backgroundTintList =
                                    ColorResolver.getColorStateList(trueText.context, R.color.blue_dark)
                            }
                            2 -> {
                                trueText.setText(R.string.skill_status_todo)
                                trueText.backgroundTintList =
                                    ColorResolver.getColorStateList(trueText.context, R.color.orange)
                            }
                            3 -> {
                                trueText.setText(R.string.skill_status_not_mastered)
                                trueText.backgroundTintList =
                                    ColorResolver.getColorStateList(trueText.context, R.color.red)
                            }
                            4 -> {
                                trueText.setText(R.string.skill_status_mastered)
                                trueText.backgroundTintList =
                                    ColorResolver.getColorStateList(trueText.context, R.color.green)
                            }
                            else -> {
                                trueText.setText(R.string.skill_status_init)
                                trueText.backgroundTintList =
                                    ColorResolver.getColorStateList(trueText.context, R.color.gray)
                            }
                        }
                    }

                    buttonRight.setVisibility(if (showBrowse && anyItem.questionCount > 0) View.VISIBLE else View.GONE)
                    ViewClickUtils.onClick(buttonRight) {
                        onSkillClick?.invoke(anyItem)
                    }
                }
                is Video -> {
                    // Video, course and repeat rows look alike: hidden arrow, the kind's icon
                    // before the name, and count and badge hidden. Their browse button keeps its
                    // inflated visibility and gets no handler.
                    leftButton.setVisibility(View.INVISIBLE)
                    leftText.text = anyItem.name
                    leftText.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            leftText.context,
                            R.drawable.ic_video
                        ), null, null, null
                    )
                    falseText.setVisibility(View.GONE)
                    trueText.setVisibility(View.GONE)
                }
                is Course -> {
                    leftButton.setVisibility(View.INVISIBLE)
                    leftText.text = anyItem.name
                    leftText.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            leftText.context,
                            R.drawable.ic_course
                        ), null, null, null
                    )
                    falseText.setVisibility(View.GONE)
                    trueText.setVisibility(View.GONE)
                }
                is Repeat -> {
                    leftButton.setVisibility(View.INVISIBLE)
                    leftText.text = anyItem.name
                    leftText.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableLoader.getDrawable(
                            leftText.context,
                            R.drawable.ic_repeat
                        ), null, null, null
                    )
                    falseText.setVisibility(View.GONE)
                    trueText.setVisibility(View.GONE)
                }
            }
        }
        return view
    }

    /**
     * Points the arrow down when expanded and forward when collapsed, and does nothing before a
     * view has been created.
     */
    override fun toggle(expanded: Boolean) {
        boundHolder?.arrow?.setImageResource(
            if (expanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_forward
        )
    }

}
