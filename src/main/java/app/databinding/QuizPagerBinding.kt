package app.databinding

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of fragment_sub_quiz (SubQuizFragment): the sub-questions' pager and its tabs. */
class QuizPagerBinding(val root: LinearLayout, val pager: ViewPager2, val tabLayout: TabLayout)
