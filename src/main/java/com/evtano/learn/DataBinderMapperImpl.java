/*
 * Turns an inflated layout into its data-binding object. Each layout resource id is first mapped
 * to a dense index from 1 to 136 through layoutIndex. getDataBinder then switches on that index in
 * one of three ranges of 50 to pick a binding class. The view's tag string names the layout folder
 * and file; it must match the layout, or an IllegalArgumentException is thrown, and a
 * layout-sw600dp folder variant can get its own class. A second entry point serves layouts bound
 * from an array of root views, and TagLookup maps tag strings back to layout ids for getLayoutId.
 */
package com.evtano.learn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AgreementDialogBinding;
import app.databinding.AsrFlexboxBinding;
import app.databinding.AsrWrapperBinding;
import app.databinding.AudioPlayerBinding2;
import app.databinding.BasicModelCardBinding;
import app.databinding.BookItemBinding;
import app.databinding.CardHeaderBindingImpl;
import app.databinding.ExamResultBinding;
import app.databinding.GroupCardStatBinding2;
import app.databinding.LevelTaskBinding;
import app.databinding.ListScreenBinding;
import app.databinding.PagerLoadingBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PronunciationBinding;
import app.databinding.QuizBinding;
import app.databinding.RecyclerBinding3;
import app.databinding.RepeatItemBinding;
import app.databinding.SplitPagerBinding2;
import app.databinding.SubQuizBindingImpl;
import app.databinding.TableStatBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.VoiceRecordBinding;
import app.databinding.AsrPanelBinding;
import app.databinding.AvatarBinding;
import app.databinding.BookItemBinding2;
import app.databinding.BrowseItemBinding;
import app.databinding.ButtonFrameBinding;
import app.databinding.CardActionBinding;
import app.databinding.CardStatBinding2;
import app.databinding.ChangeMobileBinding;
import app.databinding.ChipTextBinding;
import app.databinding.ChoiceBinding;
import app.databinding.ContainerBinding;
import app.databinding.CountBinding;
import app.databinding.DrawingToolbarBinding;
import app.databinding.EditorBinding2;
import app.databinding.EditorScreenBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.ErrorMessageBinding;
import app.databinding.ExamActionBinding;
import app.databinding.ExamDialogBinding;
import app.databinding.ExamInfoBinding;
import app.databinding.ExamListBinding2;
import app.databinding.ExamPagerBinding;
import app.databinding.ExamPaperBinding;
import app.databinding.ExamStatBinding;
import app.databinding.ExamStatBinding2;
import app.databinding.ExamStatBinding3;
import app.databinding.ExamTitleBinding2;
import app.databinding.ExamWrapBinding;
import app.databinding.FeedbackBinding2;
import app.databinding.FeedbackDialogBinding;
import app.databinding.GradeTermBinding;
import app.databinding.GroupCardStatBinding;
import app.databinding.HintTextBinding;
import app.databinding.HolderFrameBinding;
import app.databinding.HomeBinding;
import app.databinding.IconItemBinding;
import app.databinding.ImageBinding;
import app.databinding.IndicatorBinding;
import app.databinding.InnerInputBinding;
import app.databinding.InputBinding;
import app.databinding.InputBinding2;
import app.databinding.InputBinding3;
import databinding.ItemLevelRecordBinding;
import app.databinding.JudgementBinding;
import app.databinding.LatexWritingBinding;
import databinding.LayoutHandwritingContentBinding;
import app.databinding.LearnDurationBinding;
import app.databinding.LearnFragmentBinding;
import app.databinding.LearnTaskItemBinding;
import app.databinding.LevelProgressBinding;
import app.databinding.LevelRecordBinding;
import app.databinding.LevelRecordItemBinding;
import app.databinding.LevelRecordItemBinding3;
import app.databinding.LevelTaskBindingImpl;
import app.databinding.ListBinding2;
import app.databinding.ListPageBinding;
import app.databinding.LoadingTextBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginPrivacyBinding;
import app.databinding.MobileAccountBinding;
import app.databinding.NicknameBinding;
import app.databinding.OptionItemBinding;
import app.databinding.PaperBinding;
import app.databinding.PaperResultBinding;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.PracticeControlsBinding;
import app.databinding.PracticeListBinding;
import app.databinding.ProgressBinding;
import app.databinding.ProgressInfoBinding;
import app.databinding.QuestionCardBinding;
import app.databinding.QuestionCardBinding2;
import app.databinding.QuestionTypeBinding;
import app.databinding.QuizAnswerBinding;
import app.databinding.QuizBinding2;
import app.databinding.QuizBinding3;
import app.databinding.QuizBinding4;
import app.databinding.QuizBinding5;
import app.databinding.QuizBinding7;
import app.databinding.QuizBindingImpl;
import app.databinding.QuizCardBinding;
import app.databinding.QuizEditorBinding;
import app.databinding.QuizErrorBinding;
import app.databinding.QuizPageBinding;
import app.databinding.QuizStatBinding;
import app.databinding.RadioOptionBinding;
import app.databinding.RankBinding;
import app.databinding.RankItemBinding;
import app.databinding.RankItemBinding2;
import app.databinding.RankItemBinding3;
import app.databinding.RecyclerBinding;
import app.databinding.RepeatRecordBinding;
import app.databinding.ReviewOutlineBinding;
import app.databinding.ReviewTaskStatBinding;
import app.databinding.ReviewSummaryBinding;
import app.databinding.ReviewSummaryVariantBinding;
import app.databinding.ReviewTaskItemBinding;
import app.databinding.ScrollTextBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.SkillBinding2;
import app.databinding.SkillListBinding;
import app.databinding.SkillQuizBinding;
import app.databinding.SkillStatBinding;
import app.databinding.SmsCodeBinding;
import app.databinding.SmsLoginBinding;
import app.databinding.SortOptionBinding;
import app.databinding.SpeakerBinding;
import app.databinding.SpeechInputBinding;
import app.databinding.StatusBinding;
import app.databinding.StudyOverviewBinding;
import app.databinding.SubQuizBinding;
import app.databinding.SubjectBinding2;
import app.databinding.SubjectCardStatBinding;
import app.databinding.SubjectCardStatBinding2;
import app.databinding.SubjectItemBinding;
import app.databinding.SubjectListBinding;
import app.databinding.TableBinding;
import app.databinding.TaskItemBinding;
import app.databinding.TaskItemBinding2;
import app.databinding.TaskSummaryBinding2;
import app.databinding.TaskSummaryBinding3;
import app.databinding.TermsPolicyBinding;
import app.databinding.TextBinding;
import app.databinding.TextBinding2;
import app.databinding.TextLabelBinding;
import app.databinding.TextValueBinding;
import app.databinding.TextViewBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TodayLearnStatBinding;
import app.databinding.TodayStatBinding;
import app.databinding.UnlockBinding;
import app.databinding.UserHeaderBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserNicknameBindingImpl;
import app.databinding.UserProfileBinding;
import app.databinding.UserSubjectBinding;
import app.databinding.UserSubjectBinding2;

import util.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both static tables are filled once by static initializers when the class is loaded, and no
 * method in this class writes to them afterwards. Instances therefore carry no state of their own,
 * and every instance answers every lookup the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
     * and getDataBinder treats an index of 0 or less as an unknown layout. A layout given index 0
     * could never be bound. The constants run without gaps, in the same order as the puts in the
     * static block below.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    private static final int LAYOUT_ACTIVITYACCOUNT = 2;
    private static final int LAYOUT_ACTIVITYACCOUNTMANAGE = 3;
    private static final int LAYOUT_ACTIVITYDAILYCARDLIMIT = 4;
    private static final int LAYOUT_ACTIVITYDEBUG = 5;
    private static final int LAYOUT_ACTIVITYERRORQUIZ = 6;
    private static final int LAYOUT_ACTIVITYFEEDBACKBROWSE = 7;
    private static final int LAYOUT_ACTIVITYLESSON = 8;
    private static final int LAYOUT_ACTIVITYLEVELRECORDS = 9;
    private static final int LAYOUT_ACTIVITYLIST = 10;
    private static final int LAYOUT_ACTIVITYREPEAT = 11;
    private static final int LAYOUT_ACTIVITYSETNICKNAME = 12;
    private static final int LAYOUT_ACTIVITYSETTING = 13;
    private static final int LAYOUT_ACTIVITYSKILLTIP = 14;
    private static final int LAYOUT_ACTIVITYTIP = 15;
    private static final int LAYOUT_ACTIVITYUSEPAD = 16;
    /**
     * Fragment layouts continue the same sequence at 17. The number a constant holds, not the
     * group its name belongs to, decides which of the three dispatch ranges handles it.
     */
    private static final int LAYOUT_FRAGMENTANSWERSHEET = 17;
    private static final int LAYOUT_FRAGMENTBINDMOBILE = 18;
    private static final int LAYOUT_FRAGMENTCARD = 19;
    private static final int LAYOUT_FRAGMENTCARDSTAT = 20;
    private static final int LAYOUT_FRAGMENTCHANGEMOBILE = 21;
    private static final int LAYOUT_FRAGMENTCONVERSATION = 22;
    private static final int LAYOUT_FRAGMENTCOURSE = 23;
    private static final int LAYOUT_FRAGMENTCOURSEQUIZ = 24;
    private static final int LAYOUT_FRAGMENTCURRENTMOBILE = 25;
    private static final int LAYOUT_FRAGMENTDRAFT = 26;
    private static final int LAYOUT_FRAGMENTERRORQUIZDETAIL = 27;
    private static final int LAYOUT_FRAGMENTERRORQUIZREDOSTAT = 28;
    private static final int LAYOUT_FRAGMENTEXAM = 29;
    private static final int LAYOUT_FRAGMENTEXAMINFO = 30;
    private static final int LAYOUT_FRAGMENTEXAMSTAT = 31;
    private static final int LAYOUT_FRAGMENTHOME = 32;
    private static final int LAYOUT_FRAGMENTME = 33;
    private static final int LAYOUT_FRAGMENTMOBILESIGNIN = 34;
    private static final int LAYOUT_FRAGMENTOUTLINE = 35;
    private static final int LAYOUT_FRAGMENTQUIZ = 36;
    private static final int LAYOUT_FRAGMENTQUIZSTAT = 37;
    private static final int LAYOUT_FRAGMENTRANKINIT = 38;
    private static final int LAYOUT_FRAGMENTRANKQUIZSTAT = 39;
    private static final int LAYOUT_FRAGMENTRANKSETTING = 40;
    private static final int LAYOUT_FRAGMENTUSERNAMESIGNIN = 41;
    private static final int LAYOUT_FRAGMENTVERIFYMOBILE = 42;
    /**
     * Indices 43 to 50 are the last ones served by the first switch in getDataBinder. For index
     * 50, (50 - 1) / 50 is 0, so item_error_quiz still belongs to the first range even though the
     * items continue past it.
     */
    private static final int LAYOUT_ITEMACCOUNT = 43;
    private static final int LAYOUT_ITEMACCOUNTFOOTER = 44;
    private static final int LAYOUT_ITEMANSWERSHEETITEM = 45;
    private static final int LAYOUT_ITEMBLANKFOOTER = 46;
    private static final int LAYOUT_ITEMBOOK = 47;
    private static final int LAYOUT_ITEMCARD = 48;
    private static final int LAYOUT_ITEMCARDBROWSE = 49;
    private static final int LAYOUT_ITEMERRORQUIZ = 50;
    /**
     * 51 opens the second range, since (51 - 1) / 50 is 1. Everything up to layout_course_finish
     * at 100, where (100 - 1) / 50 is still 1, belongs to the second switch. If a constant is
     * renumbered across 50 or 100, its case has to move to the switch for its new range. Otherwise
     * the lookup reaches a switch without that case and returns null.
     */
    private static final int LAYOUT_ITEMEXAM = 51;
    private static final int LAYOUT_ITEMEXAMSIMPLE = 52;
    private static final int LAYOUT_ITEMFEEDBACKBROWSE = 53;
    private static final int LAYOUT_ITEMFEEDBACKCODE = 54;
    private static final int LAYOUT_ITEMFILLBLANKINPUT = 55;
    private static final int LAYOUT_ITEMFILLBLANKTEXTAREA = 56;
    private static final int LAYOUT_ITEMFILLBLANKTITLE = 57;
    private static final int LAYOUT_ITEMFILTER = 58;
    private static final int LAYOUT_ITEMIMFROM = 59;
    private static final int LAYOUT_ITEMIMTO = 60;
    private static final int LAYOUT_ITEMLEARNTASK = 61;
    private static final int LAYOUT_ITEMLEVEL = 62;
    private static final int LAYOUT_ITEMLEVELCATEGORY = 63;
    private static final int LAYOUT_ITEMLEVELRECORD = 64;
    private static final int LAYOUT_ITEMLEVELTASK = 65;
    private static final int LAYOUT_ITEMMSGAUDIO = 66;
    private static final int LAYOUT_ITEMMSGIMAGE = 67;
    private static final int LAYOUT_ITEMMSGREPEAT = 68;
    private static final int LAYOUT_ITEMMSGTEXT = 69;
    private static final int LAYOUT_ITEMMSGVIDEO = 70;
    private static final int LAYOUT_ITEMOPTION = 71;
    private static final int LAYOUT_ITEMOUTLINENODE = 72;
    private static final int LAYOUT_ITEMPROGRESS = 73;
    private static final int LAYOUT_ITEMQUESTIONTYPE = 74;
    private static final int LAYOUT_ITEMQUIZ = 75;
    private static final int LAYOUT_ITEMQUIZBROWSE = 76;
    private static final int LAYOUT_ITEMQUIZTAB = 77;
    private static final int LAYOUT_ITEMRANK = 78;
    private static final int LAYOUT_ITEMRANKTYPETOP = 79;
    private static final int LAYOUT_ITEMREVIEWTASK = 80;
    private static final int LAYOUT_ITEMSKILL = 81;
    private static final int LAYOUT_ITEMSTAGE = 82;
    private static final int LAYOUT_ITEMSUBANSWER = 83;
    private static final int LAYOUT_ITEMSUBOPTION = 84;
    private static final int LAYOUT_ITEMSUBTITLE = 85;
    private static final int LAYOUT_ITEMSUBJECT = 86;
    private static final int LAYOUT_ITEMSUBJECTCARDLIMIT = 87;
    private static final int LAYOUT_ITEMSUBJECTCARDSTAT = 88;
    private static final int LAYOUT_ITEMSUBJECTSETTING = 89;
    private static final int LAYOUT_ITEMTASK = 90;
    private static final int LAYOUT_ITEMWORD = 91;
    /**
     * The layout_ group starts here at 92, in the middle of the second range. Its first nine
     * members, up to layout_course_finish, are dispatched in getDataBinder itself, and the rest go
     * to bindUpperLayouts.
     */
    private static final int LAYOUT_LAYOUTAGREEMENT = 92;
    private static final int LAYOUT_LAYOUTANSWER = 93;
    private static final int LAYOUT_LAYOUTANSWERSTAT = 94;
    private static final int LAYOUT_LAYOUTASR = 95;
    private static final int LAYOUT_LAYOUTCARDCOMMON = 96;
    private static final int LAYOUT_LAYOUTCARDSTAT = 97;
    private static final int LAYOUT_LAYOUTCHECK = 98;
    private static final int LAYOUT_LAYOUTCHOICE = 99;
    private static final int LAYOUT_LAYOUTCOURSEFINISH = 100;
    /**
     * 101 is the first index for which (index - 1) / 50 equals 2. This constant and every one
     * after it therefore needs its case in bindUpperLayouts, not in the two switches inside
     * getDataBinder.
     */
    private static final int LAYOUT_LAYOUTDRAWTOOLBAR = 101;
    private static final int LAYOUT_LAYOUTDURATION = 102;
    private static final int LAYOUT_LAYOUTEDITTEXT = 103;
    private static final int LAYOUT_LAYOUTEXAMSTAT = 104;
    private static final int LAYOUT_LAYOUTEXAMTOOLBAR = 105;
    private static final int LAYOUT_LAYOUTEXAMWAIT = 106;
    private static final int LAYOUT_LAYOUTFEEDBACK = 107;
    private static final int LAYOUT_LAYOUTFILLBLANK = 108;
    private static final int LAYOUT_LAYOUTGROUPCARDSTAT = 109;
    private static final int LAYOUT_LAYOUTHANDWRITINGCONTENT = 110;
    private static final int LAYOUT_LAYOUTJUDGEMENT = 111;
    private static final int LAYOUT_LAYOUTLATEXWRITING = 112;
    private static final int LAYOUT_LAYOUTLOCKSCREEN = 113;
    private static final int LAYOUT_LAYOUTMULTIQUIZ = 114;
    private static final int LAYOUT_LAYOUTQUIZBROWSETOOLBAR = 115;
    private static final int LAYOUT_LAYOUTQUIZHEADER = 116;
    private static final int LAYOUT_LAYOUTQUIZTOOLBAR = 117;
    private static final int LAYOUT_LAYOUTREPEAT = 118;
    private static final int LAYOUT_LAYOUTREPEATCARD = 119;
    private static final int LAYOUT_LAYOUTREVIEWREDO = 120;
    private static final int LAYOUT_LAYOUTREVIEWTASKSTAT = 121;
    private static final int LAYOUT_LAYOUTSAY = 122;
    private static final int LAYOUT_LAYOUTSHORTANSWER = 123;
    private static final int LAYOUT_LAYOUTSORT = 124;
    private static final int LAYOUT_LAYOUTSPEAKER = 125;
    private static final int LAYOUT_LAYOUTSUBCHOICE = 126;
    /**
     * layout_subject_card_stat and layout_subjects_card_stat, which differ by one letter, are
     * separate resources with separate indices, tags and binding classes. An edit to one must not
     * be copied to the other by mistake.
     */
    private static final int LAYOUT_LAYOUTSUBJECTCARDSTAT = 127;
    private static final int LAYOUT_LAYOUTSUBJECTSCARDSTAT = 128;
    private static final int LAYOUT_LAYOUTTASKSUMMARY = 129;
    private static final int LAYOUT_LAYOUTTEXTVIEW = 130;
    private static final int LAYOUT_LAYOUTTODAYSTAT = 131;
    private static final int LAYOUT_LAYOUTTOTALSTAT = 132;
    /**
     * layout_unknown is an ordinary entry with its own index and tag. Nothing in this class falls
     * back to it when a lookup fails; unknown layouts give null instead.
     */
    private static final int LAYOUT_LAYOUTUNKNOWN = 133;
    private static final int LAYOUT_LOADINGSTATE = 134;
    private static final int LAYOUT_POPUPTRANSLATION = 135;
    /**
     * 136 is the highest index and equals the capacity given to layoutIndex. A new layout needs
     * four things kept in step: a constant here, a put in the static block, a case in the switch
     * for its range, and its tag or tags in TagLookup.
     */
    private static final int LAYOUT_VIEWLOADING = 136;

    /**
     * Keyed by R.layout resource id and valued by the constants above. SparseIntArray keeps its
     * int keys sorted and finds them by binary search, avoiding boxed Integer keys. The capacity
     * of 136 gives one slot per constant. The table is filled when the class loads, so it is
     * complete before any getDataBinder call can read it.
     */
    public static final SparseIntArray layoutIndex = new SparseIntArray(136);

    static {
        // Each put ties one layout resource to its dense index. The switches can then use small
        // contiguous constants instead of resource ids, whose values are only known through R. A
        // layout left out of this block gets 0 from get, and both getDataBinder overloads return
        // null for it.
        layoutIndex.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        layoutIndex.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
        layoutIndex.put(R.layout.activity_account_manage, LAYOUT_ACTIVITYACCOUNTMANAGE);
        layoutIndex.put(R.layout.activity_daily_card_limit, LAYOUT_ACTIVITYDAILYCARDLIMIT);
        layoutIndex.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
        layoutIndex.put(R.layout.activity_error_quiz, LAYOUT_ACTIVITYERRORQUIZ);
        layoutIndex.put(R.layout.activity_feedback_browse, LAYOUT_ACTIVITYFEEDBACKBROWSE);
        layoutIndex.put(R.layout.activity_lesson, LAYOUT_ACTIVITYLESSON);
        layoutIndex.put(R.layout.activity_level_records, LAYOUT_ACTIVITYLEVELRECORDS);
        layoutIndex.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
        layoutIndex.put(R.layout.activity_repeat, LAYOUT_ACTIVITYREPEAT);
        layoutIndex.put(R.layout.activity_set_nickname, LAYOUT_ACTIVITYSETNICKNAME);
        layoutIndex.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        layoutIndex.put(R.layout.activity_skill_tip, LAYOUT_ACTIVITYSKILLTIP);
        layoutIndex.put(R.layout.activity_tip, LAYOUT_ACTIVITYTIP);
        layoutIndex.put(R.layout.activity_use_pad, LAYOUT_ACTIVITYUSEPAD);
        layoutIndex.put(R.layout.fragment_answer_sheet, LAYOUT_FRAGMENTANSWERSHEET);
        layoutIndex.put(R.layout.fragment_bind_mobile, LAYOUT_FRAGMENTBINDMOBILE);
        layoutIndex.put(R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
        layoutIndex.put(R.layout.fragment_card_stat, LAYOUT_FRAGMENTCARDSTAT);
        layoutIndex.put(R.layout.fragment_change_mobile, LAYOUT_FRAGMENTCHANGEMOBILE);
        layoutIndex.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
        layoutIndex.put(R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
        layoutIndex.put(R.layout.fragment_course_quiz, LAYOUT_FRAGMENTCOURSEQUIZ);
        layoutIndex.put(R.layout.fragment_current_mobile, LAYOUT_FRAGMENTCURRENTMOBILE);
        layoutIndex.put(R.layout.fragment_draft, LAYOUT_FRAGMENTDRAFT);
        layoutIndex.put(R.layout.fragment_error_quiz_detail, LAYOUT_FRAGMENTERRORQUIZDETAIL);
        layoutIndex.put(R.layout.fragment_error_quiz_redo_stat, LAYOUT_FRAGMENTERRORQUIZREDOSTAT);
        layoutIndex.put(R.layout.fragment_exam, LAYOUT_FRAGMENTEXAM);
        layoutIndex.put(R.layout.fragment_exam_info, LAYOUT_FRAGMENTEXAMINFO);
        layoutIndex.put(R.layout.fragment_exam_stat, LAYOUT_FRAGMENTEXAMSTAT);
        layoutIndex.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIndex.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
        layoutIndex.put(R.layout.fragment_mobile_sign_in, LAYOUT_FRAGMENTMOBILESIGNIN);
        layoutIndex.put(R.layout.fragment_outline, LAYOUT_FRAGMENTOUTLINE);
        layoutIndex.put(R.layout.fragment_quiz, LAYOUT_FRAGMENTQUIZ);
        layoutIndex.put(R.layout.fragment_quiz_stat, LAYOUT_FRAGMENTQUIZSTAT);
        layoutIndex.put(R.layout.fragment_rank_init, LAYOUT_FRAGMENTRANKINIT);
        layoutIndex.put(R.layout.fragment_rank_quiz_stat, LAYOUT_FRAGMENTRANKQUIZSTAT);
        layoutIndex.put(R.layout.fragment_rank_setting, LAYOUT_FRAGMENTRANKSETTING);
        layoutIndex.put(R.layout.fragment_username_sign_in, LAYOUT_FRAGMENTUSERNAMESIGNIN);
        layoutIndex.put(R.layout.fragment_verify_mobile, LAYOUT_FRAGMENTVERIFYMOBILE);
        layoutIndex.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
        layoutIndex.put(R.layout.item_account_footer, LAYOUT_ITEMACCOUNTFOOTER);
        layoutIndex.put(R.layout.item_answer_sheet_item, LAYOUT_ITEMANSWERSHEETITEM);
        layoutIndex.put(R.layout.item_blank_footer, LAYOUT_ITEMBLANKFOOTER);
        layoutIndex.put(R.layout.item_book, LAYOUT_ITEMBOOK);
        layoutIndex.put(R.layout.item_card, LAYOUT_ITEMCARD);
        layoutIndex.put(R.layout.item_card_browse, LAYOUT_ITEMCARDBROWSE);
        layoutIndex.put(R.layout.item_error_quiz, LAYOUT_ITEMERRORQUIZ);
        layoutIndex.put(R.layout.item_exam, LAYOUT_ITEMEXAM);
        layoutIndex.put(R.layout.item_exam_simple, LAYOUT_ITEMEXAMSIMPLE);
        layoutIndex.put(R.layout.item_feedback_browse, LAYOUT_ITEMFEEDBACKBROWSE);
        layoutIndex.put(R.layout.item_feedback_code, LAYOUT_ITEMFEEDBACKCODE);
        layoutIndex.put(R.layout.item_fill_blank_input, LAYOUT_ITEMFILLBLANKINPUT);
        layoutIndex.put(R.layout.item_fill_blank_textarea, LAYOUT_ITEMFILLBLANKTEXTAREA);
        layoutIndex.put(R.layout.item_fill_blank_title, LAYOUT_ITEMFILLBLANKTITLE);
        layoutIndex.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
        layoutIndex.put(R.layout.item_im_from, LAYOUT_ITEMIMFROM);
        layoutIndex.put(R.layout.item_im_to, LAYOUT_ITEMIMTO);
        layoutIndex.put(R.layout.item_learn_task, LAYOUT_ITEMLEARNTASK);
        layoutIndex.put(R.layout.item_level, LAYOUT_ITEMLEVEL);
        layoutIndex.put(R.layout.item_level_category, LAYOUT_ITEMLEVELCATEGORY);
        layoutIndex.put(R.layout.item_level_record, LAYOUT_ITEMLEVELRECORD);
        layoutIndex.put(R.layout.item_level_task, LAYOUT_ITEMLEVELTASK);
        layoutIndex.put(R.layout.item_msg_audio, LAYOUT_ITEMMSGAUDIO);
        layoutIndex.put(R.layout.item_msg_image, LAYOUT_ITEMMSGIMAGE);
        layoutIndex.put(R.layout.item_msg_repeat, LAYOUT_ITEMMSGREPEAT);
        layoutIndex.put(R.layout.item_msg_text, LAYOUT_ITEMMSGTEXT);
        layoutIndex.put(R.layout.item_msg_video, LAYOUT_ITEMMSGVIDEO);
        layoutIndex.put(R.layout.item_option, LAYOUT_ITEMOPTION);
        layoutIndex.put(R.layout.item_outline_node, LAYOUT_ITEMOUTLINENODE);
        layoutIndex.put(R.layout.item_progress, LAYOUT_ITEMPROGRESS);
        layoutIndex.put(R.layout.item_question_type, LAYOUT_ITEMQUESTIONTYPE);
        layoutIndex.put(R.layout.item_quiz, LAYOUT_ITEMQUIZ);
        layoutIndex.put(R.layout.item_quiz_browse, LAYOUT_ITEMQUIZBROWSE);
        layoutIndex.put(R.layout.item_quiz_tab, LAYOUT_ITEMQUIZTAB);
        layoutIndex.put(R.layout.item_rank, LAYOUT_ITEMRANK);
        layoutIndex.put(R.layout.item_rank_type_top, LAYOUT_ITEMRANKTYPETOP);
        layoutIndex.put(R.layout.item_review_task, LAYOUT_ITEMREVIEWTASK);
        layoutIndex.put(R.layout.item_skill, LAYOUT_ITEMSKILL);
        layoutIndex.put(R.layout.item_stage, LAYOUT_ITEMSTAGE);
        layoutIndex.put(R.layout.item_sub_answer, LAYOUT_ITEMSUBANSWER);
        layoutIndex.put(R.layout.item_sub_option, LAYOUT_ITEMSUBOPTION);
        layoutIndex.put(R.layout.item_sub_title, LAYOUT_ITEMSUBTITLE);
        layoutIndex.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
        layoutIndex.put(R.layout.item_subject_card_limit, LAYOUT_ITEMSUBJECTCARDLIMIT);
        layoutIndex.put(R.layout.item_subject_card_stat, LAYOUT_ITEMSUBJECTCARDSTAT);
        layoutIndex.put(R.layout.item_subject_setting, LAYOUT_ITEMSUBJECTSETTING);
        layoutIndex.put(R.layout.item_task, LAYOUT_ITEMTASK);
        layoutIndex.put(R.layout.item_word, LAYOUT_ITEMWORD);
        // The puts follow the constants one for one. Keeping this block in the same order as the
        // constants makes a skipped or doubled index easy to spot when a layout is inserted.
        layoutIndex.put(R.layout.layout_agreement, LAYOUT_LAYOUTAGREEMENT);
        layoutIndex.put(R.layout.layout_answer, LAYOUT_LAYOUTANSWER);
        layoutIndex.put(R.layout.layout_answer_stat, LAYOUT_LAYOUTANSWERSTAT);
        layoutIndex.put(R.layout.layout_asr, LAYOUT_LAYOUTASR);
        layoutIndex.put(R.layout.layout_card_common, LAYOUT_LAYOUTCARDCOMMON);
        layoutIndex.put(R.layout.layout_card_stat, LAYOUT_LAYOUTCARDSTAT);
        layoutIndex.put(R.layout.layout_check, LAYOUT_LAYOUTCHECK);
        layoutIndex.put(R.layout.layout_choice, LAYOUT_LAYOUTCHOICE);
        layoutIndex.put(R.layout.layout_course_finish, LAYOUT_LAYOUTCOURSEFINISH);
        layoutIndex.put(R.layout.layout_draw_toolbar, LAYOUT_LAYOUTDRAWTOOLBAR);
        layoutIndex.put(R.layout.layout_duration, LAYOUT_LAYOUTDURATION);
        layoutIndex.put(R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
        layoutIndex.put(R.layout.layout_exam_stat, LAYOUT_LAYOUTEXAMSTAT);
        layoutIndex.put(R.layout.layout_exam_toolbar, LAYOUT_LAYOUTEXAMTOOLBAR);
        layoutIndex.put(R.layout.layout_exam_wait, LAYOUT_LAYOUTEXAMWAIT);
        layoutIndex.put(R.layout.layout_feedback, LAYOUT_LAYOUTFEEDBACK);
        layoutIndex.put(R.layout.layout_fill_blank, LAYOUT_LAYOUTFILLBLANK);
        layoutIndex.put(R.layout.layout_group_card_stat, LAYOUT_LAYOUTGROUPCARDSTAT);
        layoutIndex.put(R.layout.layout_handwriting_content, LAYOUT_LAYOUTHANDWRITINGCONTENT);
        layoutIndex.put(R.layout.layout_judgement, LAYOUT_LAYOUTJUDGEMENT);
        layoutIndex.put(R.layout.layout_latex_writing, LAYOUT_LAYOUTLATEXWRITING);
        layoutIndex.put(R.layout.layout_lock_screen, LAYOUT_LAYOUTLOCKSCREEN);
        layoutIndex.put(R.layout.layout_multi_quiz, LAYOUT_LAYOUTMULTIQUIZ);
        layoutIndex.put(R.layout.layout_quiz_browse_toolbar, LAYOUT_LAYOUTQUIZBROWSETOOLBAR);
        layoutIndex.put(R.layout.layout_quiz_header, LAYOUT_LAYOUTQUIZHEADER);
        layoutIndex.put(R.layout.layout_quiz_toolbar, LAYOUT_LAYOUTQUIZTOOLBAR);
        layoutIndex.put(R.layout.layout_repeat, LAYOUT_LAYOUTREPEAT);
        layoutIndex.put(R.layout.layout_repeat_card, LAYOUT_LAYOUTREPEATCARD);
        layoutIndex.put(R.layout.layout_review_redo, LAYOUT_LAYOUTREVIEWREDO);
        layoutIndex.put(R.layout.layout_review_task_stat, LAYOUT_LAYOUTREVIEWTASKSTAT);
        layoutIndex.put(R.layout.layout_say, LAYOUT_LAYOUTSAY);
        layoutIndex.put(R.layout.layout_short_answer, LAYOUT_LAYOUTSHORTANSWER);
        layoutIndex.put(R.layout.layout_sort, LAYOUT_LAYOUTSORT);
        layoutIndex.put(R.layout.layout_speaker, LAYOUT_LAYOUTSPEAKER);
        layoutIndex.put(R.layout.layout_sub_choice, LAYOUT_LAYOUTSUBCHOICE);
        layoutIndex.put(R.layout.layout_subject_card_stat, LAYOUT_LAYOUTSUBJECTCARDSTAT);
        layoutIndex.put(R.layout.layout_subjects_card_stat, LAYOUT_LAYOUTSUBJECTSCARDSTAT);
        layoutIndex.put(R.layout.layout_task_summary, LAYOUT_LAYOUTTASKSUMMARY);
        layoutIndex.put(R.layout.layout_text_view, LAYOUT_LAYOUTTEXTVIEW);
        layoutIndex.put(R.layout.layout_today_stat, LAYOUT_LAYOUTTODAYSTAT);
        layoutIndex.put(R.layout.layout_total_stat, LAYOUT_LAYOUTTOTALSTAT);
        layoutIndex.put(R.layout.layout_unknown, LAYOUT_LAYOUTUNKNOWN);
        layoutIndex.put(R.layout.loading_state, LAYOUT_LOADINGSTATE);
        layoutIndex.put(R.layout.popup_translation, LAYOUT_POPUPTRANSLATION);
        // The last put covers index 136. The block holds exactly one put per constant, 136 in all,
        // so every layout here has a distinct nonzero index.
        layoutIndex.put(R.layout.view_loading, LAYOUT_VIEWLOADING);
    }

    /**
     * Builds the binding for indices 101 to 136, the third range of getDataBinder, which calls it
     * with the dense index rather than the layout id. The tag is checked case by case. A null tag
     * would throw in every case, because equals on a string literal is false for null, but
     * getDataBinder rejects null tags before calling here. An index outside 101 to 136 matches no
     * case and gives null.
     */
    public static ViewDataBinding bindUpperLayouts(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // Each case accepts only the exact tag string for its layout. The folder prefix and
            // the _0 suffix are compared literally, so a tag from another layout or another folder
            // throws, with the received tag shown in the message.
            case LAYOUT_LAYOUTDRAWTOOLBAR: {
                if ("layout/layout_draw_toolbar_0".equals(tag)) {
                    return new DrawingToolbarBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_draw_toolbar is invalid. Received: " + tag);
            }
            // This binding is constructed from an array of root views, so the single view is
            // wrapped in a one-element array. The View-array getDataBinder builds the same class
            // from every root it receives.
            case LAYOUT_LAYOUTDURATION: {
                if ("layout/layout_duration_0".equals(tag)) {
                    return new CountBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_duration is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTEDITTEXT: {
                if ("layout/layout_edit_text_0".equals(tag)) {
                    return new InputBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTEXAMSTAT: {
                if ("layout/layout_exam_stat_0".equals(tag)) {
                    return new ExamResultBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_exam_stat is invalid. Received: " + tag);
            }
            // Binding class names do not follow the layout names. The case is the only link
            // between layout_exam_toolbar and PlayerControlsBindingImpl, so renaming either side
            // means editing this case and the matching TagLookup entry together.
            case LAYOUT_LAYOUTEXAMTOOLBAR: {
                if ("layout/layout_exam_toolbar_0".equals(tag)) {
                    return new PlayerControlsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_exam_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTEXAMWAIT: {
                if ("layout/layout_exam_wait_0".equals(tag)) {
                    return new ExamStatBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_exam_wait is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTFEEDBACK: {
                if ("layout/layout_feedback_0".equals(tag)) {
                    return new FeedbackDialogBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTFILLBLANK: {
                if ("layout/layout_fill_blank_0".equals(tag)) {
                    return new LatexWritingBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_fill_blank is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTGROUPCARDSTAT: {
                if ("layout/layout_group_card_stat_0".equals(tag)) {
                    return new GroupCardStatBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_group_card_stat is invalid. Received: " + tag);
            }
            // LayoutHandwritingContentBinding comes from the databinding package, not
            // app.databinding, like ItemLevelRecordBinding further down. The import, not the case,
            // carries that difference.
            case LAYOUT_LAYOUTHANDWRITINGCONTENT: {
                if ("layout/layout_handwriting_content_0".equals(tag)) {
                    return new LayoutHandwritingContentBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_handwriting_content is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTJUDGEMENT: {
                if ("layout/layout_judgement_0".equals(tag)) {
                    return new JudgementBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_judgement is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTLATEXWRITING: {
                if ("layout/layout_latex_writing_0".equals(tag)) {
                    return new EditorBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_latex_writing is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTLOCKSCREEN: {
                if ("layout/layout_lock_screen_0".equals(tag)) {
                    return new UnlockBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_lock_screen is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTMULTIQUIZ: {
                if ("layout/layout_multi_quiz_0".equals(tag)) {
                    return new QuizBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_multi_quiz is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTQUIZBROWSETOOLBAR: {
                if ("layout/layout_quiz_browse_toolbar_0".equals(tag)) {
                    return new PracticeControlsBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_browse_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTQUIZHEADER: {
                if ("layout/layout_quiz_header_0".equals(tag)) {
                    return new QuizBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_header is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTQUIZTOOLBAR: {
                if ("layout/layout_quiz_toolbar_0".equals(tag)) {
                    return new QuizBinding4(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTREPEAT: {
                if ("layout/layout_repeat_0".equals(tag)) {
                    return new VoiceRecordBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_repeat is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTREPEATCARD: {
                if ("layout/layout_repeat_card_0".equals(tag)) {
                    return new AsrWrapperBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_repeat_card is invalid. Received: " + tag);
            }
            // This layout exists in two folders: the plain layout folder and layout-sw600dp.
            // Android selects the layout-sw600dp folder on screens whose smallest width is at
            // least 600dp. The folder is part of the tag, so one index yields ReviewSummaryBinding
            // for the default file and ReviewSummaryVariantBinding for the wide one.
            case LAYOUT_LAYOUTREVIEWREDO: {
                if ("layout/layout_review_redo_0".equals(tag)) {
                    return new ReviewSummaryBinding(view, component);
                }
                // The two tag checks cannot both match, since the strings differ only in their
                // prefix, so their order does not change the result. Any other prefix, such as a
                // further folder variant, falls through to the throw.
                if ("layout-sw600dp/layout_review_redo_0".equals(tag)) {
                    return new ReviewSummaryVariantBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_review_redo is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTREVIEWTASKSTAT: {
                if ("layout/layout_review_task_stat_0".equals(tag)) {
                    return new ReviewTaskStatBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_review_task_stat is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSAY: {
                if ("layout/layout_say_0".equals(tag)) {
                    return new AsrFlexboxBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_say is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSHORTANSWER: {
                if ("layout/layout_short_answer_0".equals(tag)) {
                    return new InputBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_short_answer is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSORT: {
                if ("layout/layout_sort_0".equals(tag)) {
                    return new SortOptionBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_sort is invalid. Received: " + tag);
            }
            // Both variants of layout_speaker take an array of roots, so the single view is
            // wrapped as for layout_duration. The same two tags are handled again in the
            // View-array getDataBinder, which passes the whole array.
            case LAYOUT_LAYOUTSPEAKER: {
                if ("layout/layout_speaker_0".equals(tag)) {
                    return new SpeakerBinding(component, new View[]{view});
                }
                if ("layout-sw600dp/layout_speaker_0".equals(tag)) {
                    return new AudioPlayerBinding2(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_speaker is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSUBCHOICE: {
                if ("layout/layout_sub_choice_0".equals(tag)) {
                    return new SubQuizBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_sub_choice is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSUBJECTCARDSTAT: {
                if ("layout/layout_subject_card_stat_0".equals(tag)) {
                    return new SubjectCardStatBinding2(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_subject_card_stat is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSUBJECTSCARDSTAT: {
                if ("layout/layout_subjects_card_stat_0".equals(tag)) {
                    return new SubjectListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_subjects_card_stat is invalid. Received: " + tag);
            }
            // A tag from layout-sw600dp builds TaskSummaryBinding3, and a default tag builds
            // TaskSummaryBinding2. Both share the index 129 and the same layout id.
            case LAYOUT_LAYOUTTASKSUMMARY: {
                if ("layout/layout_task_summary_0".equals(tag)) {
                    return new TaskSummaryBinding2(view, component);
                }
                if ("layout-sw600dp/layout_task_summary_0".equals(tag)) {
                    return new TaskSummaryBinding3(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_task_summary is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTTEXTVIEW: {
                if ("layout/layout_text_view_0".equals(tag)) {
                    return new TextViewBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_text_view is invalid. Received: " + tag);
            }
            // Worked example: getLayoutId("layout-sw600dp/layout_today_stat_0") returns
            // R.layout.layout_today_stat. layoutIndex maps that id to 131. (131 - 1) / 50 is 2, so
            // this method is called, and the tag's prefix selects TodayLearnStatBinding rather
            // than TodayStatBinding.
            case LAYOUT_LAYOUTTODAYSTAT: {
                if ("layout/layout_today_stat_0".equals(tag)) {
                    return new TodayStatBinding(view, component);
                }
                if ("layout-sw600dp/layout_today_stat_0".equals(tag)) {
                    return new TodayLearnStatBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_today_stat is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTTOTALSTAT: {
                if ("layout/layout_total_stat_0".equals(tag)) {
                    return new LearnDurationBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_total_stat is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTUNKNOWN: {
                if ("layout/layout_unknown_0".equals(tag)) {
                    return new EmptyLayoutBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_unknown is invalid. Received: " + tag);
            }
            // loading_state breaks the name pattern of its neighbours but is handled the same way:
            // one index, one tag, one binding class.
            case LAYOUT_LOADINGSTATE: {
                if ("layout/loading_state_0".equals(tag)) {
                    return new ErrorMessageBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
            }
            case LAYOUT_POPUPTRANSLATION: {
                if ("layout/popup_translation_0".equals(tag)) {
                    return new PronunciationBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for popup_translation is invalid. Received: " + tag);
            }
            // view_loading at 136 is the last case. An index one higher would reach the return
            // below and give null.
            case LAYOUT_VIEWLOADING: {
                if ("layout/view_loading_0".equals(tag)) {
                    return new LoadingTextBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
            }
        }
        // Every index from 101 to 136 has a case above, 36 in all, so getDataBinder never reaches
        // this line. A direct caller that passes an index from another range, for example 50, gets
        // null here rather than an exception.
        return null;
    }

    /**
     * Entry point for a layout inflated with a single root view. The layout id is turned into its
     * dense index and the view's tag is read. The index then picks one of three switches, and the
     * tag picks the class within the case. An unknown layout id gives null, while a known id with
     * a mismatched tag throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, and the next check treats
        // that as an unknown layout.
        int index = layoutIndex.get(layoutId);
        // This check comes before the tag is read, so an unknown layout returns null even when the
        // view has no tag.
        if (index <= 0) {
            return null;
        }
        // The tag is the only thing that tells folder variants apart, because they share one
        // layout id and therefore one index.
        Object tag = view.getTag();
        // For a layout known here, a missing tag is an error rather than a miss: it throws,
        // whereas an unknown id returns null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // layouts are dispatched in blocks of 50 indices
        int block = (index - 1) / 50;
        // Subtracting 1 turns the 1-based index into a 0-based one, so that 1 to 50 give 0, 51 to
        // 100 give 1, and 101 to 136 give 2. Without the shift, index 50 would give 1, be looked
        // up in the second switch, find no case and return null.
        if (block == 0) {
            switch (index) {
                // The tag is compared with equals on the literal. A tag object that is not that
                // exact String never matches, and it appears through string concatenation in the
                // exception message.
                case LAYOUT_ACTIVITYABOUT: {
                    if ("layout/activity_about_0".equals(tag)) {
                        return new TermsPolicyBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYACCOUNT: {
                    if ("layout/activity_account_0".equals(tag)) {
                        return new UserProfileBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYACCOUNTMANAGE: {
                    if ("layout/activity_account_manage_0".equals(tag)) {
                        return new RecyclerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_manage is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDAILYCARDLIMIT: {
                    if ("layout/activity_daily_card_limit_0".equals(tag)) {
                        return new ListBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_daily_card_limit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDEBUG: {
                    if ("layout/activity_debug_0".equals(tag)) {
                        return new EditorScreenBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYERRORQUIZ: {
                    if ("layout/activity_error_quiz_0".equals(tag)) {
                        return new PracticeListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_error_quiz is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFEEDBACKBROWSE: {
                    if ("layout/activity_feedback_browse_0".equals(tag)) {
                        return new ExamListBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_browse is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLESSON: {
                    if ("layout/activity_lesson_0".equals(tag)) {
                        return new LearnFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_lesson is invalid. Received: " + tag);
                }
                // activity_level_records uses ListBinding2, the same class as
                // activity_daily_card_limit. The two layouts still have separate indices and tags,
                // and each case accepts only its own tag.
                case LAYOUT_ACTIVITYLEVELRECORDS: {
                    if ("layout/activity_level_records_0".equals(tag)) {
                        return new ListBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_level_records is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLIST: {
                    if ("layout/activity_list_0".equals(tag)) {
                        return new ListPageBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREPEAT: {
                    if ("layout/activity_repeat_0".equals(tag)) {
                        return new ListScreenBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_repeat is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETNICKNAME: {
                    if ("layout/activity_set_nickname_0".equals(tag)) {
                        return new UserNicknameBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_nickname is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingsFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSKILLTIP: {
                    if ("layout/activity_skill_tip_0".equals(tag)) {
                        return new SkillBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_skill_tip is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTIP: {
                    if ("layout/activity_tip_0".equals(tag)) {
                        return new ScrollTextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_tip is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSEPAD: {
                    if ("layout/activity_use_pad_0".equals(tag)) {
                        return new ContainerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_use_pad is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTANSWERSHEET: {
                    if ("layout/fragment_answer_sheet_0".equals(tag)) {
                        return new PaperBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBINDMOBILE: {
                    if ("layout/fragment_bind_mobile_0".equals(tag)) {
                        return new SmsCodeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bind_mobile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCARD: {
                    if ("layout/fragment_card_0".equals(tag)) {
                        return new UserHeaderBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCARDSTAT: {
                    if ("layout/fragment_card_stat_0".equals(tag)) {
                        return new StudyOverviewBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card_stat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCHANGEMOBILE: {
                    if ("layout/fragment_change_mobile_0".equals(tag)) {
                        return new ChangeMobileBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_mobile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONVERSATION: {
                    if ("layout/fragment_conversation_0".equals(tag)) {
                        return new AsrPanelBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOURSE: {
                    if ("layout/fragment_course_0".equals(tag)) {
                        return new SkillListBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOURSEQUIZ: {
                    if ("layout/fragment_course_quiz_0".equals(tag)) {
                        return new SplitPagerBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_course_quiz is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCURRENTMOBILE: {
                    if ("layout/fragment_current_mobile_0".equals(tag)) {
                        return new MobileAccountBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_current_mobile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDRAFT: {
                    if ("layout/fragment_draft_0".equals(tag)) {
                        return new QuizBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTERRORQUIZDETAIL: {
                    if ("layout/fragment_error_quiz_detail_0".equals(tag)) {
                        // PagerLoadingBinding's constructor takes the component first. The
                        // argument order in each case follows the constructor of the class it
                        // builds, so replacing a binding class also means checking the order of
                        // its arguments.
                        return new PagerLoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error_quiz_detail is invalid. Received: " + tag);
                }
                // ContainerBinding also serves activity_use_pad and item_word. The three cases
                // differ only in index and tag, so a change to ContainerBinding reaches all three
                // layouts.
                case LAYOUT_FRAGMENTERRORQUIZREDOSTAT: {
                    if ("layout/fragment_error_quiz_redo_stat_0".equals(tag)) {
                        return new ContainerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error_quiz_redo_stat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEXAM: {
                    if ("layout/fragment_exam_0".equals(tag)) {
                        return new ExamPagerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exam is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEXAMINFO: {
                    if ("layout/fragment_exam_info_0".equals(tag)) {
                        return new ExamInfoBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exam_info is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEXAMSTAT: {
                    if ("layout/fragment_exam_stat_0".equals(tag)) {
                        return new ExamDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_exam_stat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTME: {
                    if ("layout/fragment_me_0".equals(tag)) {
                        return new SettingsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMOBILESIGNIN: {
                    if ("layout/fragment_mobile_sign_in_0".equals(tag)) {
                        return new LoginPrivacyBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mobile_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTOUTLINE: {
                    if ("layout/fragment_outline_0".equals(tag)) {
                        return new ReviewOutlineBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_outline is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUIZ: {
                    if ("layout/fragment_quiz_0".equals(tag)) {
                        return new QuizPageBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTQUIZSTAT: {
                    if ("layout/fragment_quiz_stat_0".equals(tag)) {
                        return new SkillStatBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_quiz_stat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRANKINIT: {
                    if ("layout/fragment_rank_init_0".equals(tag)) {
                        return new RankBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rank_init is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRANKQUIZSTAT: {
                    if ("layout/fragment_rank_quiz_stat_0".equals(tag)) {
                        return new QuizStatBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rank_quiz_stat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRANKSETTING: {
                    if ("layout/fragment_rank_setting_0".equals(tag)) {
                        // GradeTermBinding is another binding whose constructor takes the
                        // component before the view, like PagerLoadingBinding above.
                        return new GradeTermBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rank_setting is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUSERNAMESIGNIN: {
                    if ("layout/fragment_username_sign_in_0".equals(tag)) {
                        return new LoginBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_username_sign_in is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVERIFYMOBILE: {
                    if ("layout/fragment_verify_mobile_0".equals(tag)) {
                        return new SmsLoginBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_verify_mobile is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMACCOUNT: {
                    if ("layout/item_account_0".equals(tag)) {
                        return new UserInfoBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMACCOUNTFOOTER: {
                    if ("layout/item_account_footer_0".equals(tag)) {
                        return new NicknameBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_account_footer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMANSWERSHEETITEM: {
                    if ("layout/item_answer_sheet_item_0".equals(tag)) {
                        return new TitleSubtitleBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_answer_sheet_item is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMBLANKFOOTER: {
                    if ("layout/item_blank_footer_0".equals(tag)) {
                        return new HolderFrameBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_blank_footer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMBOOK: {
                    if ("layout/item_book_0".equals(tag)) {
                        return new BookItemBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCARD: {
                    if ("layout/item_card_0".equals(tag)) {
                        return new QuestionCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCARDBROWSE: {
                    if ("layout/item_card_browse_0".equals(tag)) {
                        return new QuestionCardBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_card_browse is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMERRORQUIZ: {
                    if ("layout/item_error_quiz_0".equals(tag)) {
                        return new QuizErrorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_error_quiz is invalid. Received: " + tag);
                }
            }
            // All 50 indices from 1 to 50 have a case in this switch. A valid index in the first
            // range therefore never reaches this return, which covers only an index in that range
            // with no case.
            return null;
        }
        // The second range, indices 51 to 100, handles the rest of the item layouts and the first
        // layout_ entries.
        if (block == 1) {
            switch (index) {
                // Here the layout-sw600dp tag is tested first. The order is harmless because the
                // two literals cannot both equal one tag. A wide-screen item_exam view gets
                // ExamWrapBinding, and a default one gets PaperResultBinding.
                case LAYOUT_ITEMEXAM: {
                    if ("layout-sw600dp/item_exam_0".equals(tag)) {
                        return new ExamWrapBinding(view, component);
                    }
                    if ("layout/item_exam_0".equals(tag)) {
                        return new PaperResultBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_exam is invalid. Received: " + tag);
                }
                // The two variants of item_exam_simple also differ in constructor order.
                // ExamPaperBinding takes the component first, while ExamTitleBinding2 takes the
                // view first, so the calls are not interchangeable even though they share a case.
                case LAYOUT_ITEMEXAMSIMPLE: {
                    if ("layout/item_exam_simple_0".equals(tag)) {
                        return new ExamPaperBinding(component, view);
                    }
                    if ("layout-sw600dp/item_exam_simple_0".equals(tag)) {
                        return new ExamTitleBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_exam_simple is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFEEDBACKBROWSE: {
                    if ("layout/item_feedback_browse_0".equals(tag)) {
                        return new FeedbackBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_feedback_browse is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFEEDBACKCODE: {
                    if ("layout/item_feedback_code_0".equals(tag)) {
                        return new OptionItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_feedback_code is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILLBLANKINPUT: {
                    if ("layout/item_fill_blank_input_0".equals(tag)) {
                        return new InputBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_fill_blank_input is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILLBLANKTEXTAREA: {
                    if ("layout/item_fill_blank_textarea_0".equals(tag)) {
                        return new InnerInputBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_fill_blank_textarea is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILLBLANKTITLE: {
                    if ("layout/item_fill_blank_title_0".equals(tag)) {
                        return new SingleTextBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_fill_blank_title is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILTER: {
                    if ("layout/item_filter_0".equals(tag)) {
                        return new ChipTextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMIMFROM: {
                    if ("layout/item_im_from_0".equals(tag)) {
                        return new AvatarBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_im_from is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMIMTO: {
                    if ("layout/item_im_to_0".equals(tag)) {
                        return new PlaceholderBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_im_to is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLEARNTASK: {
                    if ("layout/item_learn_task_0".equals(tag)) {
                        return new LearnTaskItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_learn_task is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLEVEL: {
                    if ("layout/item_level_0".equals(tag)) {
                        return new LevelRecordItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLEVELCATEGORY: {
                    if ("layout/item_level_category_0".equals(tag)) {
                        return new LevelRecordItemBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_level_category is invalid. Received: " + tag);
                }
                // ItemLevelRecordBinding is the second binding imported from the databinding
                // package rather than app.databinding.
                case LAYOUT_ITEMLEVELRECORD: {
                    if ("layout/item_level_record_0".equals(tag)) {
                        return new ItemLevelRecordBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_level_record is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLEVELTASK: {
                    if ("layout/item_level_task_0".equals(tag)) {
                        return new LevelProgressBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_level_task is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGAUDIO: {
                    if ("layout/item_msg_audio_0".equals(tag)) {
                        return new ProgressBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_audio is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGIMAGE: {
                    if ("layout/item_msg_image_0".equals(tag)) {
                        return new IconItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_image is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGREPEAT: {
                    if ("layout/item_msg_repeat_0".equals(tag)) {
                        return new RepeatRecordBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_repeat is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGTEXT: {
                    if ("layout/item_msg_text_0".equals(tag)) {
                        return new TextValueBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_text is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGVIDEO: {
                    if ("layout/item_msg_video_0".equals(tag)) {
                        return new HintTextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_video is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMOPTION: {
                    if ("layout/item_option_0".equals(tag)) {
                        return new CardHeaderBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
                }
                // item_outline_node builds BrowseItemBinding from layout-sw600dp and
                // BookItemBinding from the default folder. BookItemBinding2, a different class,
                // belongs to item_book.
                case LAYOUT_ITEMOUTLINENODE: {
                    if ("layout-sw600dp/item_outline_node_0".equals(tag)) {
                        return new BrowseItemBinding(view, component);
                    }
                    if ("layout/item_outline_node_0".equals(tag)) {
                        return new BookItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_outline_node is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMPROGRESS: {
                    if ("layout/item_progress_0".equals(tag)) {
                        return new ImageBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMQUESTIONTYPE: {
                    if ("layout/item_question_type_0".equals(tag)) {
                        return new QuestionTypeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_question_type is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMQUIZ: {
                    if ("layout/item_quiz_0".equals(tag)) {
                        return new QuizBinding7(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_quiz is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMQUIZBROWSE: {
                    if ("layout/item_quiz_browse_0".equals(tag)) {
                        return new QuizCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_quiz_browse is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMQUIZTAB: {
                    if ("layout/item_quiz_tab_0".equals(tag)) {
                        return new IndicatorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_quiz_tab is invalid. Received: " + tag);
                }
                // RankItemBinding takes the component first. The sw600dp and default bindings for
                // item_rank_type_top, just below, take the view first.
                case LAYOUT_ITEMRANK: {
                    if ("layout/item_rank_0".equals(tag)) {
                        return new RankItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMRANKTYPETOP: {
                    if ("layout-sw600dp/item_rank_type_top_0".equals(tag)) {
                        return new RankItemBinding3(view, component);
                    }
                    if ("layout/item_rank_type_top_0".equals(tag)) {
                        return new RankItemBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_rank_type_top is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMREVIEWTASK: {
                    if ("layout/item_review_task_0".equals(tag)) {
                        return new ReviewTaskItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_review_task is invalid. Received: " + tag);
                }
                // Both folder variants of item_skill build RepeatItemBinding. For this layout the
                // two checks only decide which tags are accepted; a tag from neither folder still
                // throws.
                case LAYOUT_ITEMSKILL: {
                    if ("layout-sw600dp/item_skill_0".equals(tag)) {
                        return new RepeatItemBinding(view, component);
                    }
                    if ("layout/item_skill_0".equals(tag)) {
                        return new RepeatItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_skill is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSTAGE: {
                    if ("layout/item_stage_0".equals(tag)) {
                        return new BasicModelCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_stage is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBANSWER: {
                    if ("layout/item_sub_answer_0".equals(tag)) {
                        return new QuizAnswerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_sub_answer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBOPTION: {
                    if ("layout/item_sub_option_0".equals(tag)) {
                        return new TitleTextBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_sub_option is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBTITLE: {
                    if ("layout/item_sub_title_0".equals(tag)) {
                        return new TextLabelBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_sub_title is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBJECT: {
                    if ("layout/item_subject_0".equals(tag)) {
                        return new SubjectItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBJECTCARDLIMIT: {
                    if ("layout/item_subject_card_limit_0".equals(tag)) {
                        return new UserSubjectBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_subject_card_limit is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBJECTCARDSTAT: {
                    if ("layout/item_subject_card_stat_0".equals(tag)) {
                        return new SubjectCardStatBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_subject_card_stat is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSUBJECTSETTING: {
                    if ("layout/item_subject_setting_0".equals(tag)) {
                        return new SubjectBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_subject_setting is invalid. Received: " + tag);
                }
                // The two item_task variants need different constructor orders. TaskItemBinding2,
                // for layout-sw600dp, takes the view first, and TaskItemBinding, for the default
                // folder, takes the component first.
                case LAYOUT_ITEMTASK: {
                    if ("layout-sw600dp/item_task_0".equals(tag)) {
                        return new TaskItemBinding2(view, component);
                    }
                    if ("layout/item_task_0".equals(tag)) {
                        return new TaskItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMWORD: {
                    if ("layout/item_word_0".equals(tag)) {
                        return new ContainerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_word is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTAGREEMENT: {
                    if ("layout/layout_agreement_0".equals(tag)) {
                        return new AgreementDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_agreement is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTANSWER: {
                    if ("layout/layout_answer_0".equals(tag)) {
                        return new TableStatBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_answer is invalid. Received: " + tag);
                }
                // For layout_answer_stat, the wide-screen tag gives ExamStatBinding3 and the
                // default tag gives ExamStatBinding2. ExamStatBinding, a third class, belongs to
                // layout_exam_wait in the upper range.
                case LAYOUT_LAYOUTANSWERSTAT: {
                    if ("layout-sw600dp/layout_answer_stat_0".equals(tag)) {
                        return new ExamStatBinding3(view, component);
                    }
                    if ("layout/layout_answer_stat_0".equals(tag)) {
                        return new ExamStatBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_answer_stat is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTASR: {
                    if ("layout/layout_asr_0".equals(tag)) {
                        return new SpeechInputBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_asr is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCARDCOMMON: {
                    if ("layout/layout_card_common_0".equals(tag)) {
                        return new ButtonFrameBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_card_common is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCARDSTAT: {
                    if ("layout/layout_card_stat_0".equals(tag)) {
                        return new CardStatBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_card_stat is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCHECK: {
                    if ("layout/layout_check_0".equals(tag)) {
                        return new CardActionBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_check is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTCHOICE: {
                    if ("layout/layout_choice_0".equals(tag)) {
                        return new RecyclerBinding3(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_choice is invalid. Received: " + tag);
                }
                // layout_course_finish at index 100 is the last case of the second range. Its wide
                // variant builds LevelTaskBinding, and its default one builds
                // LevelTaskBindingImpl.
                case LAYOUT_LAYOUTCOURSEFINISH: {
                    if ("layout-sw600dp/layout_course_finish_0".equals(tag)) {
                        return new LevelTaskBinding(view, component);
                    }
                    if ("layout/layout_course_finish_0".equals(tag)) {
                        return new LevelTaskBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for layout_course_finish is invalid. Received: " + tag);
                }
            }
            // Every index from 51 to 100 has a case in this switch, so this return is reached only
            // for an index in that range without one.
            return null;
        }
        // The dense index is passed on, not the layout id, because bindUpperLayouts switches on
        // the same constants. The tag has already been checked for null above.
        if (block == 2) {
            return bindUpperLayouts(component, view, index, tag);
        }
        // Only an index of 151 or more would give a block above 2. No constant goes past 136, so
        // this return is a fallback for indices no constant reaches.
        return null;
    }

    /**
     * Entry point for layouts bound from several root views at once. Only layout_duration and
     * layout_speaker have cases. Any other known layout returns null here, as do an empty array
     * and an unknown layout id.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check runs first, so views[0] below cannot throw ArrayIndexOutOfBoundsException on
        // an empty array.
        if (views.length == 0) {
            return null;
        }
        // The same lookup as in the single-view overload. An unknown id returns null before any
        // tag is read.
        int index = layoutIndex.get(layoutId);
        if (index <= 0) {
            return null;
        }
        // Only the first root's tag is read. The remaining views go to the binding constructor as
        // they are, and their tags are not looked at here.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // There is no range split here. With two cases, the index goes straight to one switch, and
        // the whole array, not a one-element copy, goes to the constructor.
        switch (index) {
            case LAYOUT_LAYOUTDURATION: {
                if ("layout/layout_duration_0".equals(tag)) {
                    return new CountBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for layout_duration is invalid. Received: " + tag);
            }
            // Both folder variants of layout_speaker are accepted, as in bindUpperLayouts. The
            // sw600dp tag gives AudioPlayerBinding2 and the default tag gives SpeakerBinding, each
            // built from every root view passed in.
            case LAYOUT_LAYOUTSPEAKER: {
                if ("layout/layout_speaker_0".equals(tag)) {
                    return new SpeakerBinding(component, views);
                }
                if ("layout-sw600dp/layout_speaker_0".equals(tag)) {
                    return new AudioPlayerBinding2(component, views);
                }
                throw new IllegalArgumentException("The tag for layout_speaker is invalid. Received: " + tag);
            }
        }
        // Every other index ends here with null. A single-root layout such as item_exam, asked for
        // through this overload, therefore gives no binding rather than an exception.
        return null;
    }

    /**
     * Each call returns a new list holding a fresh mapper for each of three other modules: the
     * androidx base adapters, com.chad.library and com.evtano.innerkeyboard. The androidx data
     * binding runtime gathers the mappers it receives this way. Layouts from those modules are
     * then resolved by their own mappers rather than by cases here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.evtano.innerkeyboard.DataBinderMapperImpl());
        return result;
    }

    /**
     * The inverse of the tag checks: it gives the layout id a tag string belongs to, or 0 when the
     * tag is null or not in TagLookup. Both folder variants of a layout map to one id, so the id
     * alone cannot say which variant was inflated. getDataBinder settles that from the tag.
     */
    @Override
    public final int getLayoutId(String tag) {
        int tmpVal = 0;
        // A null tag returns 0 before the map is touched. HashMap accepts a null key, but no null
        // key is ever stored.
        if (tag == null) {
            return 0;
        }
        Integer tmp = DataBinderMapperImpl.TagLookup.tagToLayoutId.get(tag);
        // HashMap.get returns null for an absent key. Unboxing that null into an int would throw
        // NullPointerException, so this check must come before the assignment below.
        if (tmp == null) {
            return 0;
        }
        tmpVal = tmp;
        return tmpVal;
    }

    /**
     * The tag map sits in its own nested class. Java initializes a nested class on first use of
     * its static field, so the map is built when getLayoutId first reads it, not when the outer
     * class loads.
     */
    public static final class TagLookup {
        /**
         * Keys are the same tag strings the switches compare against, and values are R.layout ids.
         * Each layout with a layout-sw600dp variant has two keys pointing at the same id.
         */
        public static final HashMap<String, Integer> tagToLayoutId;

        static {
            // The initial capacity of 148 is the 136 layouts plus the 12 layout-sw600dp tags that
            // appear in the switches.
            tagToLayoutId = new HashMap<String, Integer>(148);
            // putPairs receives the first layout id, then the map and that layout's tag, and then
            // three more layouts, each given as id followed by tag. The groups of four follow the
            // order of layoutIndex, starting with the activities.
            NumberFormatter.putPairs(R.layout.activity_about, tagToLayoutId, "layout/activity_about_0", R.layout.activity_account, "layout/activity_account_0", R.layout.activity_account_manage, "layout/activity_account_manage_0", R.layout.activity_daily_card_limit, "layout/activity_daily_card_limit_0");
            NumberFormatter.putPairs(R.layout.activity_debug, tagToLayoutId, "layout/activity_debug_0", R.layout.activity_error_quiz, "layout/activity_error_quiz_0", R.layout.activity_feedback_browse, "layout/activity_feedback_browse_0", R.layout.activity_lesson, "layout/activity_lesson_0");
            NumberFormatter.putPairs(R.layout.activity_level_records, tagToLayoutId, "layout/activity_level_records_0", R.layout.activity_list, "layout/activity_list_0", R.layout.activity_repeat, "layout/activity_repeat_0", R.layout.activity_set_nickname, "layout/activity_set_nickname_0");
            NumberFormatter.putPairs(R.layout.activity_setting, tagToLayoutId, "layout/activity_setting_0", R.layout.activity_skill_tip, "layout/activity_skill_tip_0", R.layout.activity_tip, "layout/activity_tip_0", R.layout.activity_use_pad, "layout/activity_use_pad_0");
            NumberFormatter.putPairs(R.layout.fragment_answer_sheet, tagToLayoutId, "layout/fragment_answer_sheet_0", R.layout.fragment_bind_mobile, "layout/fragment_bind_mobile_0", R.layout.fragment_card, "layout/fragment_card_0", R.layout.fragment_card_stat, "layout/fragment_card_stat_0");
            NumberFormatter.putPairs(R.layout.fragment_change_mobile, tagToLayoutId, "layout/fragment_change_mobile_0", R.layout.fragment_conversation, "layout/fragment_conversation_0", R.layout.fragment_course, "layout/fragment_course_0", R.layout.fragment_course_quiz, "layout/fragment_course_quiz_0");
            NumberFormatter.putPairs(R.layout.fragment_current_mobile, tagToLayoutId, "layout/fragment_current_mobile_0", R.layout.fragment_draft, "layout/fragment_draft_0", R.layout.fragment_error_quiz_detail, "layout/fragment_error_quiz_detail_0", R.layout.fragment_error_quiz_redo_stat, "layout/fragment_error_quiz_redo_stat_0");
            NumberFormatter.putPairs(R.layout.fragment_exam, tagToLayoutId, "layout/fragment_exam_0", R.layout.fragment_exam_info, "layout/fragment_exam_info_0", R.layout.fragment_exam_stat, "layout/fragment_exam_stat_0", R.layout.fragment_home, "layout/fragment_home_0");
            NumberFormatter.putPairs(R.layout.fragment_me, tagToLayoutId, "layout/fragment_me_0", R.layout.fragment_mobile_sign_in, "layout/fragment_mobile_sign_in_0", R.layout.fragment_outline, "layout/fragment_outline_0", R.layout.fragment_quiz, "layout/fragment_quiz_0");
            NumberFormatter.putPairs(R.layout.fragment_quiz_stat, tagToLayoutId, "layout/fragment_quiz_stat_0", R.layout.fragment_rank_init, "layout/fragment_rank_init_0", R.layout.fragment_rank_quiz_stat, "layout/fragment_rank_quiz_stat_0", R.layout.fragment_rank_setting, "layout/fragment_rank_setting_0");
            NumberFormatter.putPairs(R.layout.fragment_username_sign_in, tagToLayoutId, "layout/fragment_username_sign_in_0", R.layout.fragment_verify_mobile, "layout/fragment_verify_mobile_0", R.layout.item_account, "layout/item_account_0", R.layout.item_account_footer, "layout/item_account_footer_0");
            NumberFormatter.putPairs(R.layout.item_answer_sheet_item, tagToLayoutId, "layout/item_answer_sheet_item_0", R.layout.item_blank_footer, "layout/item_blank_footer_0", R.layout.item_book, "layout/item_book_0", R.layout.item_card, "layout/item_card_0");
            // From here on, individual puts take over. item_exam and item_exam_simple each get two
            // keys, one per folder, just after item_error_quiz.
            tagToLayoutId.put("layout/item_card_browse_0", R.layout.item_card_browse);
            tagToLayoutId.put("layout/item_error_quiz_0", R.layout.item_error_quiz);
            // Both item_exam keys map to one id, so getLayoutId returns the same value for either.
            // getDataBinder then reads the tag again to choose between ExamWrapBinding and
            // PaperResultBinding.
            tagToLayoutId.put("layout-sw600dp/item_exam_0", R.layout.item_exam);
            tagToLayoutId.put("layout/item_exam_0", R.layout.item_exam);
            tagToLayoutId.put("layout/item_exam_simple_0", R.layout.item_exam_simple);
            tagToLayoutId.put("layout-sw600dp/item_exam_simple_0", R.layout.item_exam_simple);
            tagToLayoutId.put("layout/item_feedback_browse_0", R.layout.item_feedback_browse);
            tagToLayoutId.put("layout/item_feedback_code_0", R.layout.item_feedback_code);
            // The groups of four resume for the fill-blank, filter, chat-message and level item
            // layouts. None of these layouts has a second folder variant.
            NumberFormatter.putPairs(R.layout.item_fill_blank_input, tagToLayoutId, "layout/item_fill_blank_input_0", R.layout.item_fill_blank_textarea, "layout/item_fill_blank_textarea_0", R.layout.item_fill_blank_title, "layout/item_fill_blank_title_0", R.layout.item_filter, "layout/item_filter_0");
            NumberFormatter.putPairs(R.layout.item_im_from, tagToLayoutId, "layout/item_im_from_0", R.layout.item_im_to, "layout/item_im_to_0", R.layout.item_learn_task, "layout/item_learn_task_0", R.layout.item_level, "layout/item_level_0");
            NumberFormatter.putPairs(R.layout.item_level_category, tagToLayoutId, "layout/item_level_category_0", R.layout.item_level_record, "layout/item_level_record_0", R.layout.item_level_task, "layout/item_level_task_0", R.layout.item_msg_audio, "layout/item_msg_audio_0");
            NumberFormatter.putPairs(R.layout.item_msg_image, tagToLayoutId, "layout/item_msg_image_0", R.layout.item_msg_repeat, "layout/item_msg_repeat_0", R.layout.item_msg_text, "layout/item_msg_text_0", R.layout.item_msg_video, "layout/item_msg_video_0");
            tagToLayoutId.put("layout/item_option_0", R.layout.item_option);
            // Each of the two item_outline_node folders has its own key, and both lead to the same
            // layout id and index 72.
            tagToLayoutId.put("layout-sw600dp/item_outline_node_0", R.layout.item_outline_node);
            tagToLayoutId.put("layout/item_outline_node_0", R.layout.item_outline_node);
            tagToLayoutId.put("layout/item_progress_0", R.layout.item_progress);
            NumberFormatter.putPairs(R.layout.item_question_type, tagToLayoutId, "layout/item_question_type_0", R.layout.item_quiz, "layout/item_quiz_0", R.layout.item_quiz_browse, "layout/item_quiz_browse_0", R.layout.item_quiz_tab, "layout/item_quiz_tab_0");
            tagToLayoutId.put("layout/item_rank_0", R.layout.item_rank);
            // The same pattern applies to item_rank_type_top. Whichever tag getLayoutId is given,
            // it returns one id, and the folder choice is made later from the tag.
            tagToLayoutId.put("layout-sw600dp/item_rank_type_top_0", R.layout.item_rank_type_top);
            tagToLayoutId.put("layout/item_rank_type_top_0", R.layout.item_rank_type_top);
            tagToLayoutId.put("layout/item_review_task_0", R.layout.item_review_task);
            // item_skill also has two keys. In getDataBinder both end up in RepeatItemBinding, but
            // both tags must still be present here for getLayoutId to recognise either.
            tagToLayoutId.put("layout-sw600dp/item_skill_0", R.layout.item_skill);
            tagToLayoutId.put("layout/item_skill_0", R.layout.item_skill);
            tagToLayoutId.put("layout/item_stage_0", R.layout.item_stage);
            tagToLayoutId.put("layout/item_sub_answer_0", R.layout.item_sub_answer);
            NumberFormatter.putPairs(R.layout.item_sub_option, tagToLayoutId, "layout/item_sub_option_0", R.layout.item_sub_title, "layout/item_sub_title_0", R.layout.item_subject, "layout/item_subject_0", R.layout.item_subject_card_limit, "layout/item_subject_card_limit_0");
            tagToLayoutId.put("layout/item_subject_card_stat_0", R.layout.item_subject_card_stat);
            tagToLayoutId.put("layout/item_subject_setting_0", R.layout.item_subject_setting);
            // The two item_task keys lead to one id. The difference in constructor order between
            // TaskItemBinding2 and TaskItemBinding is handled in the switch, not here.
            tagToLayoutId.put("layout-sw600dp/item_task_0", R.layout.item_task);
            tagToLayoutId.put("layout/item_task_0", R.layout.item_task);
            tagToLayoutId.put("layout/item_word_0", R.layout.item_word);
            tagToLayoutId.put("layout/layout_agreement_0", R.layout.layout_agreement);
            tagToLayoutId.put("layout/layout_answer_0", R.layout.layout_answer);
            // layout_answer_stat keeps its layout-sw600dp key before the default one, following
            // the order of the checks in its case. Map order has no effect on lookups.
            tagToLayoutId.put("layout-sw600dp/layout_answer_stat_0", R.layout.layout_answer_stat);
            tagToLayoutId.put("layout/layout_answer_stat_0", R.layout.layout_answer_stat);
            tagToLayoutId.put("layout/layout_asr_0", R.layout.layout_asr);
            tagToLayoutId.put("layout/layout_card_common_0", R.layout.layout_card_common);
            tagToLayoutId.put("layout/layout_card_stat_0", R.layout.layout_card_stat);
            tagToLayoutId.put("layout/layout_check_0", R.layout.layout_check);
            tagToLayoutId.put("layout/layout_choice_0", R.layout.layout_choice);
            // These are the last variant pair of the second range. Both keys give
            // R.layout.layout_course_finish, index 100.
            tagToLayoutId.put("layout-sw600dp/layout_course_finish_0", R.layout.layout_course_finish);
            tagToLayoutId.put("layout/layout_course_finish_0", R.layout.layout_course_finish);
            tagToLayoutId.put("layout/layout_draw_toolbar_0", R.layout.layout_draw_toolbar);
            // layout_duration and layout_speaker, the two layouts the View-array overload handles,
            // are keyed like any other. getLayoutId makes no distinction between single-root and
            // multi-root layouts.
            tagToLayoutId.put("layout/layout_duration_0", R.layout.layout_duration);
            // Two groups of four cover the layouts from layout_edit_text to layout_repeat, each
            // with a single tag.
            NumberFormatter.putPairs(R.layout.layout_edit_text, tagToLayoutId, "layout/layout_edit_text_0", R.layout.layout_exam_stat, "layout/layout_exam_stat_0", R.layout.layout_exam_toolbar, "layout/layout_exam_toolbar_0", R.layout.layout_exam_wait, "layout/layout_exam_wait_0");
            NumberFormatter.putPairs(R.layout.layout_feedback, tagToLayoutId, "layout/layout_feedback_0", R.layout.layout_fill_blank, "layout/layout_fill_blank_0", R.layout.layout_group_card_stat, "layout/layout_group_card_stat_0", R.layout.layout_handwriting_content, "layout/layout_handwriting_content_0");
            NumberFormatter.putPairs(R.layout.layout_judgement, tagToLayoutId, "layout/layout_judgement_0", R.layout.layout_latex_writing, "layout/layout_latex_writing_0", R.layout.layout_lock_screen, "layout/layout_lock_screen_0", R.layout.layout_multi_quiz, "layout/layout_multi_quiz_0");
            NumberFormatter.putPairs(R.layout.layout_quiz_browse_toolbar, tagToLayoutId, "layout/layout_quiz_browse_toolbar_0", R.layout.layout_quiz_header, "layout/layout_quiz_header_0", R.layout.layout_quiz_toolbar, "layout/layout_quiz_toolbar_0", R.layout.layout_repeat, "layout/layout_repeat_0");
            tagToLayoutId.put("layout/layout_repeat_card_0", R.layout.layout_repeat_card);
            // layout_review_redo has two keys, the first variant pair in the upper range. Its
            // default tag leads to ReviewSummaryBinding and its wide one to
            // ReviewSummaryVariantBinding.
            tagToLayoutId.put("layout/layout_review_redo_0", R.layout.layout_review_redo);
            tagToLayoutId.put("layout-sw600dp/layout_review_redo_0", R.layout.layout_review_redo);
            tagToLayoutId.put("layout/layout_review_task_stat_0", R.layout.layout_review_task_stat);
            tagToLayoutId.put("layout/layout_say_0", R.layout.layout_say);
            tagToLayoutId.put("layout/layout_short_answer_0", R.layout.layout_short_answer);
            tagToLayoutId.put("layout/layout_sort_0", R.layout.layout_sort);
            // The two layout_speaker keys here serve both getDataBinder overloads, since each one
            // accepts the same pair of tags.
            tagToLayoutId.put("layout/layout_speaker_0", R.layout.layout_speaker);
            tagToLayoutId.put("layout-sw600dp/layout_speaker_0", R.layout.layout_speaker);
            tagToLayoutId.put("layout/layout_sub_choice_0", R.layout.layout_sub_choice);
            tagToLayoutId.put("layout/layout_subject_card_stat_0", R.layout.layout_subject_card_stat);
            tagToLayoutId.put("layout/layout_subjects_card_stat_0", R.layout.layout_subjects_card_stat);
            // layout_task_summary is another layout with a key per folder, both leading to index
            // 129.
            tagToLayoutId.put("layout/layout_task_summary_0", R.layout.layout_task_summary);
            tagToLayoutId.put("layout-sw600dp/layout_task_summary_0", R.layout.layout_task_summary);
            tagToLayoutId.put("layout/layout_text_view_0", R.layout.layout_text_view);
            // These two keys are the ones traced in the layout_today_stat example in
            // bindUpperLayouts, where the prefix decides between TodayStatBinding and
            // TodayLearnStatBinding.
            tagToLayoutId.put("layout/layout_today_stat_0", R.layout.layout_today_stat);
            tagToLayoutId.put("layout-sw600dp/layout_today_stat_0", R.layout.layout_today_stat);
            tagToLayoutId.put("layout/layout_total_stat_0", R.layout.layout_total_stat);
            tagToLayoutId.put("layout/layout_unknown_0", R.layout.layout_unknown);
            tagToLayoutId.put("layout/loading_state_0", R.layout.loading_state);
            tagToLayoutId.put("layout/popup_translation_0", R.layout.popup_translation);
            // view_loading, index 136, is the last entry. A new layout's tags must be added in
            // this block for getLayoutId to know them; the switches and layoutIndex do not feed
            // this map.
            tagToLayoutId.put("layout/view_loading_0", R.layout.view_loading);
        }
    }
}
