package com.evtano.learn.api;

import com.evtano.learn.model.AppResponse;
import com.evtano.learn.model.AuthInit;
import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.BatchUserAnswer;
import com.evtano.learn.model.Book;
import com.evtano.learn.model.CardStat;
import com.evtano.learn.model.CnWord;
import com.evtano.learn.model.Config;
import com.evtano.learn.model.Conversation;
import com.evtano.learn.model.ConversationWrap;
import com.evtano.learn.model.CourseWrap;
import com.evtano.learn.model.ErrorQuestion;
import com.evtano.learn.model.ErrorQuestionWrap;
import com.evtano.learn.model.TalteLixRedoStat;
import com.evtano.learn.model.ExamQuestion;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Feedback;
import com.evtano.learn.model.FeedbackCount;
import com.evtano.learn.model.GroupCardStat;
import com.evtano.learn.model.HistoryQuestion;
import com.evtano.learn.model.Knowledge;
import com.evtano.learn.model.KnowledgeStatus;
import com.evtano.learn.model.KnowledgeWrap;
import com.evtano.learn.model.LeTeXRecognize;
import com.evtano.learn.model.LearnTask;
import com.evtano.learn.model.LevelCategory;
import com.evtano.learn.model.LevelTask;
import com.evtano.learn.model.LevelTaskDetail;
import com.evtano.learn.model.Outline;
import com.evtano.learn.model.PromptTemplate;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.QuestionWrap;
import com.evtano.learn.model.QuizSummary;
import com.evtano.learn.model.RankAnswerResult;
import com.evtano.learn.model.RankQuestion;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.model.RedoCount;
import com.evtano.learn.model.RepeatStat;
import com.evtano.learn.model.RepeatWrap;
import com.evtano.learn.model.ReviewCount;
import com.evtano.learn.model.ReviewTaskWrap;
import com.evtano.learn.model.Skill;
import com.evtano.learn.model.SkillAnswerResult;
import com.evtano.learn.model.SkillQuizStat;
import com.evtano.learn.model.StorageToken;
import com.evtano.learn.model.Subject;
import com.evtano.learn.model.SubjectCardStat;
import com.evtano.learn.model.TaskWrap;
import com.evtano.learn.model.Term;
import com.evtano.learn.model.TodayLearnStat;
import com.evtano.learn.model.Token;
import com.evtano.learn.model.User;
import com.evtano.learn.model.UserAnswer;
import com.evtano.learn.model.UserConversation;
import com.evtano.learn.model.UserFeedback;
import com.evtano.learn.model.UserSkill;
import com.evtano.learn.model.UserSubject;
import com.evtano.learn.model.Video;
import com.evtano.learn.model.Word;
import com.evtano.learn.model.request.Auth;
import com.evtano.learn.model.request.LaTeXRequest;
import com.evtano.learn.model.request.VerifyCode;

import ic.a_2;
import ic.b_2;
import ic.c_2;
import ic.e;
import ic.f_2;
import ic.i_2;
import ic.k_2;
import ic.o_2;
import ic.p;
import ic.s;
import ic.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m9.h_2;

import static com.evtano.learn.api.ApiServiceKt.HEADER_LEVEL_TASK_ID;

/**
 * Endpoint declarations for the app. Paths without a scheme are relative, and two methods carry
 * full URLs and so point at hosts other than the main API. Each call returns an h_2 wrapping
 * either a Response for one object or a ListResponse for a list; raw-typed results are used only
 * for the two external hosts.
 */
public interface ApiService {
    @f_2("auth/init")
    h_2<Response<AuthInit>> authInit();

    /**
     * The same "auth/token" path is used by signOut below with a different annotation, so the path
     * alone does not tell which call is which.
     */
    @o_2("auth/token")
    h_2<Response<Token>> signIn(@a_2 Auth auth);

    @b_2("auth/token")
    h_2<Response<Object>> signOut();

    @f_2("users/me")
    h_2<Response<User>> getMe();

    /**
     * The same path as getMe; the User body carries the fields being changed.
     */
    @p("users/me")
    h_2<Response<User>> updateMe(@a_2 User user);

    @f_2("storage/token")
    h_2<Response<StorageToken>> getStorageToken();

    @f_2("users/me/stat")
    h_2<Response<QuizSummary>> getQuizSummary();

    @f_2("users/me/stats/today")
    h_2<Response<TodayLearnStat>> getTodayLearnStat();

    @f_2("user_tasks")
    h_2<Response<TaskWrap>> getTasks();

    @o_2("users/verify_code")
    h_2<Response<VerifyCode>> getVerifyCode(@a_2 VerifyCode verifyCode);

    @o_2("users/bind_code")
    h_2<Response<VerifyCode>> getBindCode(@a_2 VerifyCode verifyCode);

    @o_2("users/verify")
    h_2<Response<Object>> verifyMobile(@a_2 VerifyCode verifyCode);

    @o_2("users/bind")
    h_2<Response<Object>> bindMobile(@a_2 VerifyCode verifyCode);

    /**
     * The nullable Long and Integer filters are boxed so a caller can pass null to leave a filter
     * unset. The Integer flags suggest 0/1 values. The offset and limit values are primitive ints
     * and are always sent.
     */
    @f_2("error_questions")
    h_2<ListResponse<ErrorQuestion>> getErrorQuestions(
            @t_2("subject_id") Long subjectId,
            @t_2("outline_id") Long outlineId,
            @t_2("is_latest_month") Integer latestMonth,
            @t_2("is_not_practice") Integer notPractice,
            @t_2("order_by") String orderBy,
            @t_2("offset") int offset,
            @t_2("limit") int limit);

    @f_2("error_questions/{question_id}")
    h_2<Response<ErrorQuestion>> getErrorQuestionDetail(@s("question_id") long errorQuestionId);

    /**
     * The subject and outline filters match getErrorQuestionsRedoCount and
     * getErrorQuestionsRedoStat. Pass the same pair to all three so the count and stat describe
     * the same set that was fetched.
     */
    @f_2("error_questions/redo")
    h_2<Response<ErrorQuestionWrap>> getErrorQuestionsRedo(@t_2("subject_id") Long subjectId, @t_2("outline_id") Long outlineId);

    @f_2("error_questions/redo_count")
    h_2<Response<RedoCount>> getErrorQuestionsRedoCount(@t_2("subject_id") Long subjectId, @t_2("outline_id") Long outlineId);

    @f_2("error_questions/redo_stat")
    h_2<Response<TalteLixRedoStat>> getErrorQuestionsRedoStat(@t_2("subject_id") Long subjectId, @t_2("outline_id") Long outlineId);

    @f_2("knowledge/review")
    h_2<Response<KnowledgeWrap>> getKnowledgeReview(@t_2("limit") int limit);

    @f_2("knowledge/review_count")
    h_2<Response<ReviewCount>> getKnowledgeReviewCount();

    /**
     * The create_time value is a long and is always sent. Callers should pass the same time base
     * as the other review_stat calls so their results line up.
     */
    @f_2("knowledge/review_stat")
    h_2<ListResponse<SubjectCardStat>> getKnowledgeReviewStat(@t_2("create_time") long createTime);

    @f_2("user_knowledge_tasks/learn")
    h_2<Response<KnowledgeWrap>> getTaskKnowledge(@t_2("limit") int limit);

    @f_2("user_knowledge_tasks")
    h_2<ListResponse<LearnTask>> getKnowledgeTasks();

    @f_2("user_knowledge_review_tasks")
    h_2<ListResponse<ReviewTaskWrap>> getKnowledgeReviewTasks();

    /**
     * The ukrtId value fills the user_knowledge_review_task_id path segment. The same id type is
     * used by repeatTask and setKnowledgeReviewTaskStatus.
     */
    @f_2("user_knowledge_review_tasks/{user_knowledge_review_task_id}/review")
    h_2<Response<KnowledgeWrap>> getKnowledgeReviewByTask(@s("user_knowledge_review_task_id") long ukrtId, @t_2("limit") int limit);

    @f_2("user_knowledge_review_tasks/{user_knowledge_review_task_id}/review_stat")
    h_2<Response<SubjectCardStat>> getKnowledgeReviewStatByTask(@s("user_knowledge_review_task_id") long ukrtId, @t_2("create_time") long createTime);

    @f_2("user_skill_review_tasks")
    h_2<ListResponse<ReviewTaskWrap>> getSkillReviewTasks();

    /**
     * The ukstId value is a skill review task id, not a knowledge one. It must come from
     * getSkillReviewTasks, not getKnowledgeReviewTasks.
     */
    @f_2("user_skill_review_tasks/{user_skill_review_task_id}/redo")
    h_2<Response<ErrorQuestionWrap>> getQuestionsRedoByTask(@s("user_skill_review_task_id") long ukstId);

    @f_2("user_skill_review_tasks/{user_skill_review_task_id}/redo_stat")
    h_2<Response<TalteLixRedoStat>> getQuestionsRedoStatByTask(@s("user_skill_review_task_id") long ukstId);

    @f_2("user_skill_tasks")
    h_2<ListResponse<LearnTask>> getSkillTasks();

    @f_2("words/detail")
    h_2<Response<Word>> getWord(@t_2("word") String word);

    @f_2("chinese_words/detail")
    h_2<Response<CnWord>> getCnWord(@t_2("word") String word);

    @f_2("subjects")
    h_2<ListResponse<Subject>> getSubjects();

    @f_2("subjects/{subject_id}/knowledge/review")
    h_2<Response<KnowledgeWrap>> getSubjectKnowledgeReview(@s("subject_id") long subjectId, @t_2("limit") int limit);

    @f_2("subjects/{subject_id}/knowledge/review_count")
    h_2<Response<ReviewCount>> getSubjectKnowledgeReviewCount(@s("subject_id") long subjectId);

    @f_2("subjects/{subject_id}/knowledge/review_stat")
    h_2<Response<SubjectCardStat>> getSubjectKnowledgeReviewStat(@s("subject_id") long subjectId, @t_2("create_time") long createTime);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge/list")
    h_2<ListResponse<Knowledge>> getKnowledgeList(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("offset") int offset, @t_2("limit") int limit);

    @f_2("subjects/{subject_id}/knowledge/{knowledge_id}")
    h_2<Response<Knowledge>> getKnowledge(@s("subject_id") long subjectId, @s("knowledge_id") long knowledgeId);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge")
    h_2<Response<KnowledgeWrap>> getOutlineKnowledge(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("limit") int limit);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge/review")
    h_2<Response<KnowledgeWrap>> getOutlineKnowledgeReview(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("limit") int limit);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge/review_count")
    h_2<Response<ReviewCount>> getOutlineKnowledgeReviewCount(@s("subject_id") long subjectId, @s("outline_id") long outlineId);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge/review_stat")
    h_2<Response<SubjectCardStat>> getOutlineKnowledgeReviewStat(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("create_time") long createTime);

    /**
     * The parameter is spelled create_time here but carries the same query key as createTime
     * elsewhere.
     */
    @f_2("subjects/{subject_id}/outlines/{outline_id}/knowledge/stat")
    h_2<Response<CardStat>> getOutlineKnowledgeStat(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("create_time") long create_time);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/skills")
    h_2<ListResponse<Skill>> getOutlineSkills(@s("subject_id") long subjectId, @s("outline_id") long outlineId, @t_2("status") String status);

    @f_2("subjects/{subject_id}/outlines/{outline_id}/tree")
    h_2<ListResponse<Outline>> getOutlineTree(@s("subject_id") long subjectId, @s("outline_id") long outlineId);

    /**
     * The level task id goes in the header named by HEADER_LEVEL_TASK_ID, not in the path. It is a
     * boxed Long so callers outside a level task can pass null.
     */
    @f_2("subjects/{subject_id}/skills/{skill_id}/question_stat")
    h_2<Response<SkillQuizStat>> getSkillQuestionStat(@s("subject_id") long subjectId, @s("skill_id") long skillId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @f_2("subjects/{subject_id}/questions/{question_id}")
    h_2<Response<Question>> getQuestion(@s("subject_id") long subjectId, @s("question_id") long questionId);

    @f_2("subjects/{subject_id}/chats")
    h_2<ListResponse<Conversation>> getChats(@s("subject_id") long subjectId, @t_2("question_id") long questionId, @t_2("chat_id") long chatId);

    @f_2("subjects/{subject_id}/chats/prompt_templates")
    h_2<ListResponse<PromptTemplate>> getPromptTemplates(@s("subject_id") long subjectId, @t_2("question_id") Long questionId);

    @f_2("subjects/{subject_id}/skills/{skill_id}/questions")
    h_2<Response<QuestionWrap>> getSkillQuestions(@s("subject_id") long subjectId, @s("skill_id") long skillId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * subjectId is a boxed Long here even though it fills a path segment, unlike the primitive ids
     * used elsewhere. A caller must not pass null for it.
     */
    @f_2("subjects/{subject_id}/questions")
    h_2<ListResponse<Question>> getQuestions(@s("subject_id") Long subjectId, @t_2("skill_id") Long skillId, @t_2("offset") int offset, @t_2("limit") int limit);

    @f_2("user_skills")
    h_2<ListResponse<UserSkill>> getUserSkills(@t_2("offset") int offset, @t_2("limit") int limit);

    /**
     * Passing null for correct leaves the correctness filter unset.
     */
    @f_2("subjects/{subject_id}/skills/{skill_id}/user_questions")
    h_2<ListResponse<HistoryQuestion>> getHistorySkillQuestions(@s("subject_id") long subjectId, @s("skill_id") long skillId, @t_2("correct") Integer correct, @t_2("offset") int offset, @t_2("limit") int limit, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @o_2("subjects/{subject_id}/skills/{skill_id}/user_questions")
    h_2<Response<SkillAnswerResult>> reportSkillAnswer(@s("subject_id") long subjectId, @s("skill_id") long skillId, @a_2 UserAnswer answer, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * Some reset calls share one annotation and resetSkill uses another. Keep each as declared
     * when adding new resets.
     */
    @p("subjects/{subject_id}/courses/{course_id}/reset")
    h_2<Response<Object>> resetCourse(@s("subject_id") long subjectId, @s("course_id") long courseId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @o_2("subjects/{subject_id}/skills/{skill_id}/reset")
    h_2<Response<Object>> resetSkill(@s("subject_id") long subjectId, @s("skill_id") long skillId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @p("subjects/{subject_id}/repeats/{repeat_id}/reset")
    h_2<Response<Object>> resetRepeat(@s("subject_id") long subjectId, @s("repeat_id") long repeatId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @o_2("user_skill_review_tasks/{user_skill_review_task_id}/user_questions")
    h_2<Response<Object>> reportTaskAnswer(@s("user_skill_review_task_id") long ukstId, @a_2 UserAnswer userAnswer);

    @o_2("error_questions")
    h_2<Response<Object>> reportErrorAnswer(@a_2 UserAnswer userAnswer);

    @o_2("user_exams/{user_exam_id}/user_questions")
    h_2<Response<Object>> submitExam(@s("user_exam_id") long userExamId, @a_2 BatchUserAnswer answers);

    @f_2("subjects/{subject_id}/courses/{course_id}")
    h_2<Response<CourseWrap>> getCourse(@s("subject_id") long subjectId, @s("course_id") long courseId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @f_2("subjects/{subject_id}/courses/{course_id}/conversations")
    h_2<ListResponse<Conversation>> getConversations(@s("subject_id") long subjectId, @s("course_id") long courseId, @t_2("user_course_conversation_id") long userCourseConversationId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @o_2("subjects/{subject_id}/courses/{course_id}/conversations")
    h_2<Response<ConversationWrap>> replyConversation(@s("subject_id") long subjectId, @s("course_id") long courseId, @a_2 UserConversation userConversation, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @o_2("subjects/{subject_id}/courses/{course_id}/conversations/next")
    h_2<Response<ConversationWrap>> getNextConversation(@s("subject_id") long subjectId, @s("course_id") long courseId, @a_2 UserConversation conversation, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @p("subjects/{subject_id}/repeats/{repeat_id}/finish")
    h_2<Response<Object>> finishRepeat(@s("subject_id") long subjectId, @s("repeat_id") long repeatId, @a_2 RepeatStat data, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @f_2("subjects/{subject_id}/repeats/{repeat_id}")
    h_2<Response<RepeatWrap>> getRepeat(@s("subject_id") long subjectId, @s("repeat_id") long repeatId, @i_2(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @f_2("specific_books")
    h_2<ListResponse<Book>> getSpecificBooks();

    @f_2("subjects/{subject_id}/books")
    h_2<ListResponse<Book>> getBooks(@s("subject_id") long subjectId, @t_2("grade") int grade);

    @f_2("user_subjects")
    h_2<ListResponse<UserSubject>> getUserSubjects();

    /**
     * The query string "v=2" is part of the path literal, so it is sent on every call. The same
     * holds for reportRankAnswer, so both should change together.
     */
    @f_2("rank_types/{rank_type}/questions?v=2")
    h_2<Response<RankQuestion>> getRankQuestions(@s("rank_type") String rankType);

    @o_2("rank_types/{rank_type}/user_questions?v=2")
    h_2<Response<RankAnswerResult>> reportRankAnswer(@s("rank_type") String rankType, @a_2 UserAnswer userAnswer);

    @f_2("rank_types/{rank_type}/top")
    h_2<ListResponse<RankWrap>> getRankTypeTop(@s("rank_type") String rankType);

    @p("rank_types/{rank_type}")
    h_2<Response<RankWrap>> setRank(@s("rank_type") String rankType, @a_2 Term term);

    @f_2("rank_types")
    h_2<ListResponse<RankWrap>> getRankTypes();

/**
 * This is an absolute URL. The two parameters are sent under the form keys "_api_key" and
 * "appKey", and the existing note says form sending needs the extra annotation.
 */
@e // 若是form发送数据格式，需加此注解
@o_2("https://www.appinfo.example/apiv2/app/view")
h_2<AppResponse> getAppInfo(@c_2("_api_key") String apiKey, @c_2("appKey") String appKey);

    /**
     * Feedbacks
     */
    @o_2("subjects/{subject_id}/knowledge/{knowledge_id}/feedbacks")
    h_2<Response<Feedback>> feedbackKnowledge(@s("subject_id") long subjectId, @s("knowledge_id") long knowledgeId, @a_2 UserFeedback body);

    @o_2("subjects/{subject_id}/questions/{question_id}/feedbacks")
    h_2<Response<Feedback>> feedbackQuestion(@s("subject_id") long subjectId, @s("question_id") long questionId, @a_2 UserFeedback body);

    /**
     * subjectId is a String here, unlike the numeric subject ids used elsewhere in this interface.
     */
    @f_2("feedbacks/knowledge")
    h_2<ListResponse<Feedback>> getFeedbackKnowledge(@t_2("subject_id") String subjectId, @t_2("offset") int offset, @t_2("limit") int limit);

    @f_2("feedbacks/questions")
    h_2<ListResponse<Feedback>> getFeedbackQuestions(@t_2("subject_id") String subjectId, @t_2("offset") int offset, @t_2("limit") int limit);

    @f_2("feedbacks/knowledge_count")
    h_2<ListResponse<FeedbackCount>> getFeedbackKnowledgeCount();

    @f_2("feedbacks/question_count")
    h_2<ListResponse<FeedbackCount>> getFeedbackQuestionCount();
    /**
     * Constants
     */
    @f_2("const/stages")
    h_2<ListResponse<BasicModel>> getStages();

    @f_2("const/feedback_codes")
    h_2<ListResponse<BasicModel>> getFeedbackCodes();

    @f_2("const/grades")
    h_2<ListResponse<BasicModel>> getGrades();

    @f_2("const/terms")
    h_2<ListResponse<BasicModel>> getTerms();

    @f_2("configs")
    h_2<ListResponse<Config>> getConfigs(@t_2("key") String key);

    /**
     * The body is a map from a key to lists of UserSubject, so the whole selection is sent in one
     * call. Compare setUserSubject, which sends a single subject.
     */
    @p("user_subjects")
    h_2<Response<Object>> setUserSubjects(@a_2 HashMap<String, ArrayList<UserSubject>> subjects);

    @p("subjects/{subject_id}/user_subjects")
    h_2<Response<Object>> setUserSubject(@s("subject_id") long subjectId, @a_2 UserSubject subject);

    @o_2("user_knowledge_review_tasks/{user_knowledge_review_task_id}/rounds")
    h_2<Response<Object>> repeatTask(@s("user_knowledge_review_task_id") long ukrtId);

    @o_2("subjects/{subject_id}/user_knowledge")
    h_2<Response<Object>> setKnowledgeStatus(@s("subject_id") long subjectId, @a_2 KnowledgeStatus status);

    /**
     * Unlike the methods above, the level task id is a primitive long and comes first, so a value
     * is always sent.
     */
    @o_2("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/user_knowledge")
    h_2<Response<Object>> setGroupKnowledgeStatus(@i_2(HEADER_LEVEL_TASK_ID) long levelTaskId, @s("subject_id") long subjectId, @s("knowledge_group_id") long knowledgeGroupId, @a_2 KnowledgeStatus status);

    @o_2("user_knowledge_review_tasks/{user_knowledge_review_task_id}/user_knowledge")
    h_2<Response<Object>> setKnowledgeReviewTaskStatus(@s("user_knowledge_review_task_id") long ukrtId, @a_2 KnowledgeStatus status);

    /** Levels */
    @f_2("level_books/{book_id}/level_records")
    h_2<ListResponse<LevelCategory>> getLevelRecords(@s("book_id") long bookId);

    /**
     * The parameter named levelId fills the outline_video_id path segment.
     */
    @f_2("subjects/{subject_id}/outline_videos/{outline_video_id}")
    h_2<Response<Video>> getLevelVideo(@i_2(HEADER_LEVEL_TASK_ID) long levelTaskId, @s("subject_id") long subjectId, @s("outline_video_id") long levelId);

    /**
     * The body is a free-form map, and finishLevelVideo builds no fixed field set for it.
     */
    @p("subjects/{subject_id}/outline_videos/{outline_video_id}/finish")
    h_2<Response<Object>> finishLevelVideo(@i_2(HEADER_LEVEL_TASK_ID) long levelTaskId, @s("subject_id") long subjectId, @s("outline_video_id") long levelId, @a_2 Map<String, Object> body);

    @f_2("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge")
    h_2<Response<KnowledgeWrap>> getKnowledgeByGroup(@i_2(HEADER_LEVEL_TASK_ID) long levelTaskId, @s("subject_id") long subjectId, @s("knowledge_group_id") long knowledgeGroupId, @t_2("limit") int limit);

    /**
     * GroupCardStat is the result type for groups, while outline stats use CardStat.
     */
    @f_2("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge/stat")
    h_2<Response<GroupCardStat>> getGroupKnowledgeStat(@i_2(HEADER_LEVEL_TASK_ID) long levelTaskId, @s("subject_id") long subjectId, @s("knowledge_group_id") long knowledgeGroupId, @t_2("create_time") long create_time);

    @f_2("user_exams/todo")
    h_2<ListResponse<ExamWrap>> getExamsTodo();

    @f_2("user_exams")
    h_2<ListResponse<ExamWrap>> getExams(@t_2("offset") int offset, @t_2("limit") int limit);

    @f_2("user_exams/{user_exam_id}/questions")
    h_2<ListResponse<ExamQuestion>> getExamQuestions(@s("user_exam_id") long userExamId);

    @f_2("user_exams/{user_exam_id}/user_questions")
    h_2<ListResponse<ExamQuestion>> getExamUserQuestions(@s("user_exam_id") long userExamId);

    @f_2("user_exams/{user_exam_id}/stat")
    h_2<Response<ExamWrap>> getExamStat(@s("user_exam_id") long userExamId);

    @f_2("user_exams/{user_exam_id}")
    h_2<Response<ExamWrap>> getExamInfo(@s("user_exam_id") long userExamId);

    @f_2("user_level_tasks")
    h_2<ListResponse<LevelTask>> getLevelTasks();

    @f_2("user_level_tasks/{user_level_task_id}")
    h_2<Response<LevelTaskDetail>> getLevelTaskDetail(@s("user_level_task_id") long user_level_task_id);

    /**
     * This call goes to an absolute URL on another host with fixed headers, so it does not depend
     * on the API's own base address. The result is an unwrapped LeTeXRecognize rather than a
     * Response.
     */
    @k_2({
        "Host:www.bing.com",
        "Content-Type:application/json",
        "Accept:gzip, deflate, br",
        "User-Agent:Mozilla/5.0 (Linux; Android 12; SM-T733) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.96"})
    @o_2("https://www.bing.com/cameraexp/api/v1/getlatex")
    h_2<LeTeXRecognize> getLaTeX(@a_2 LaTeXRequest request);
}
