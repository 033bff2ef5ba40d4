/*
 * Retrofit turns each method here into an HTTP request once a Retrofit instance builds a proxy for
 * the interface. With the RxJava call adapter, a request is sent only when its Observable is
 * subscribed, not when the method is called. Path values fill the braces in the route. Boxed query
 * and header arguments are left out of the request when null, while primitive ones are always
 * sent, zero included. Level-task calls add the header named by ApiServiceKt.HEADER_LEVEL_TASK_ID.
 * getErrorMessage runs locally on the proxy and turns a failure into text.
 */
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
import com.evtano.learn.model.SubmitExamResultIds;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import static com.evtano.learn.api.ApiServiceKt.HEADER_LEVEL_TASK_ID;

/**
 * Endpoint declarations for the app. Paths without a scheme are relative, and two methods carry
 * full URLs and so point at hosts other than the main API. Each call returns an Observable wrapping
 * either a Response for one object or a ListResponse for a list; raw-typed results are used only
 * for the two external hosts.
 */
public interface ApiService {
    @GET("auth/init")
    Observable<Response<AuthInit>> authInit();

    /**
     * The Auth body is written by the converter registered on the Retrofit instance, and the Token
     * comes back inside the usual Response wrapper.
     */
    @POST("auth/token")
    Observable<Response<Token>> signIn(@Body Auth auth);

    /**
     * Uses the same path as signIn with DELETE. The payload is typed Object, so no model is needed
     * to read whatever body comes back.
     */
    @DELETE("auth/token")
    Observable<Response<Object>> signOut();

    @GET("users/me")
    Observable<Response<User>> getMe();

    @PUT("users/me")
    Observable<Response<User>> updateMe(@Body User user);

    @GET("storage/token")
    Observable<Response<StorageToken>> getStorageToken();

    @GET("users/me/stat")
    Observable<Response<QuizSummary>> getQuizSummary();

    @GET("users/me/stats/today")
    Observable<Response<TodayLearnStat>> getTodayLearnStat();

    @GET("user_tasks")
    Observable<Response<TaskWrap>> getTasks();

    /**
     * VerifyCode is both the request body and the response model here and in getBindCode.
     */
    @POST("users/verify_code")
    Observable<Response<VerifyCode>> getVerifyCode(@Body VerifyCode verifyCode);

    @POST("users/bind_code")
    Observable<Response<VerifyCode>> getBindCode(@Body VerifyCode verifyCode);

    /**
     * Takes the same VerifyCode body type as getVerifyCode; the reply is read as an untyped
     * Object.
     */
    @POST("users/verify")
    Observable<Response<Object>> verifyMobile(@Body VerifyCode verifyCode);

    @POST("users/bind")
    Observable<Response<Object>> bindMobile(@Body VerifyCode verifyCode);

    /**
     * The five boxed filters are dropped from the URL when null, while offset and limit are always
     * sent. For example, subjectId 3, latestMonth 1, offset 0, limit 20 and the rest null give
     * error_questions?subject_id=3&is_latest_month=1&offset=0&limit=20.
     */
    @GET("error_questions")
    Observable<ListResponse<ErrorQuestion>> getErrorQuestions(
            @Query("subject_id") Long subjectId,
            @Query("outline_id") Long outlineId,
            @Query("is_latest_month") Integer latestMonth,
            @Query("is_not_practice") Integer notPractice,
            @Query("order_by") String orderBy,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * The argument is named errorQuestionId but fills the question_id segment; as a primitive it
     * is always present.
     */
    @GET("error_questions/{question_id}")
    Observable<Response<ErrorQuestion>> getErrorQuestionDetail(@Path("question_id") long errorQuestionId);

    /**
     * This call and the next two take the same pair of nullable filters, so a null subject or
     * outline drops that parameter. They return the redo questions, their count and their stat.
     */
    @GET("error_questions/redo")
    Observable<Response<ErrorQuestionWrap>> getErrorQuestionsRedo(@Query("subject_id") Long subjectId, @Query("outline_id") Long outlineId);

    @GET("error_questions/redo_count")
    Observable<Response<RedoCount>> getErrorQuestionsRedoCount(@Query("subject_id") Long subjectId, @Query("outline_id") Long outlineId);

    @GET("error_questions/redo_stat")
    Observable<Response<TalteLixRedoStat>> getErrorQuestionsRedoStat(@Query("subject_id") Long subjectId, @Query("outline_id") Long outlineId);

    /**
     * limit is a primitive, so 0 is sent as limit=0 rather than left out.
     */
    @GET("knowledge/review")
    Observable<Response<KnowledgeWrap>> getKnowledgeReview(@Query("limit") int limit);

    @GET("knowledge/review_count")
    Observable<Response<ReviewCount>> getKnowledgeReviewCount();

    /**
     * create_time is passed through as given, with no conversion here. This all-subjects form
     * returns a list of SubjectCardStat, while the per-subject, per-outline and per-task variants
     * return a single one.
     */
    @GET("knowledge/review_stat")
    Observable<ListResponse<SubjectCardStat>> getKnowledgeReviewStat(@Query("create_time") long createTime);

    @GET("user_knowledge_tasks/learn")
    Observable<Response<KnowledgeWrap>> getTaskKnowledge(@Query("limit") int limit);

    @GET("user_knowledge_tasks")
    Observable<ListResponse<LearnTask>> getKnowledgeTasks();

    @GET("user_knowledge_review_tasks")
    Observable<ListResponse<ReviewTaskWrap>> getKnowledgeReviewTasks();

    /**
     * Same review flow as getKnowledgeReview, but scoped by the review task id in the path.
     */
    @GET("user_knowledge_review_tasks/{user_knowledge_review_task_id}/review")
    Observable<Response<KnowledgeWrap>> getKnowledgeReviewByTask(@Path("user_knowledge_review_task_id") long ukrtId, @Query("limit") int limit);

    @GET("user_knowledge_review_tasks/{user_knowledge_review_task_id}/review_stat")
    Observable<Response<SubjectCardStat>> getKnowledgeReviewStatByTask(@Path("user_knowledge_review_task_id") long ukrtId, @Query("create_time") long createTime);

    @GET("user_skill_review_tasks")
    Observable<ListResponse<ReviewTaskWrap>> getSkillReviewTasks();

    /**
     * ukstId fills the skill review task segment; the redo and redo_stat calls mirror the
     * error_questions ones without subject or outline filters.
     */
    @GET("user_skill_review_tasks/{user_skill_review_task_id}/redo")
    Observable<Response<ErrorQuestionWrap>> getQuestionsRedoByTask(@Path("user_skill_review_task_id") long ukstId);

    @GET("user_skill_review_tasks/{user_skill_review_task_id}/redo_stat")
    Observable<Response<TalteLixRedoStat>> getQuestionsRedoStatByTask(@Path("user_skill_review_task_id") long ukstId);

    @GET("user_skill_tasks")
    Observable<ListResponse<LearnTask>> getSkillTasks();

    /**
     * Retrofit URL-encodes the word, so spaces and non-ASCII text are sent encoded; a null word
     * drops the parameter.
     */
    @GET("words/detail")
    Observable<Response<Word>> getWord(@Query("word") String word);

    @GET("chinese_words/detail")
    Observable<Response<CnWord>> getCnWord(@Query("word") String word);

    @GET("subjects")
    Observable<ListResponse<Subject>> getSubjects();

    /**
     * Per-subject counterpart of getKnowledgeReview; the outline variants below narrow it further
     * by outline id.
     */
    @GET("subjects/{subject_id}/knowledge/review")
    Observable<Response<KnowledgeWrap>> getSubjectKnowledgeReview(@Path("subject_id") long subjectId, @Query("limit") int limit);

    @GET("subjects/{subject_id}/knowledge/review_count")
    Observable<Response<ReviewCount>> getSubjectKnowledgeReviewCount(@Path("subject_id") long subjectId);

    @GET("subjects/{subject_id}/knowledge/review_stat")
    Observable<Response<SubjectCardStat>> getSubjectKnowledgeReviewStat(@Path("subject_id") long subjectId, @Query("create_time") long createTime);

    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge/list")
    Observable<ListResponse<Knowledge>> getKnowledgeList(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("subjects/{subject_id}/knowledge/{knowledge_id}")
    Observable<Response<Knowledge>> getKnowledge(@Path("subject_id") long subjectId, @Path("knowledge_id") long knowledgeId);

    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge")
    Observable<Response<KnowledgeWrap>> getOutlineKnowledge(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("limit") int limit);

    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge/review")
    Observable<Response<KnowledgeWrap>> getOutlineKnowledgeReview(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("limit") int limit);

    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge/review_count")
    Observable<Response<ReviewCount>> getOutlineKnowledgeReviewCount(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId);

    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge/review_stat")
    Observable<Response<SubjectCardStat>> getOutlineKnowledgeReviewStat(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("create_time") long createTime);

    /**
     * Returns CardStat rather than the SubjectCardStat of the review_stat calls, with create_time
     * always sent.
     */
    @GET("subjects/{subject_id}/outlines/{outline_id}/knowledge/stat")
    Observable<Response<CardStat>> getOutlineKnowledgeStat(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("create_time") long create_time);

    /**
     * A null status leaves the status parameter out of the request.
     */
    @GET("subjects/{subject_id}/outlines/{outline_id}/skills")
    Observable<ListResponse<Skill>> getOutlineSkills(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId, @Query("status") String status);

    @GET("subjects/{subject_id}/outlines/{outline_id}/tree")
    Observable<ListResponse<Outline>> getOutlineTree(@Path("subject_id") long subjectId, @Path("outline_id") long outlineId);

    /**
     * levelTaskId is boxed, so when it is null Retrofit skips the header entirely instead of
     * sending an empty value.
     */
    @GET("subjects/{subject_id}/skills/{skill_id}/question_stat")
    Observable<Response<SkillQuizStat>> getSkillQuestionStat(@Path("subject_id") long subjectId, @Path("skill_id") long skillId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @GET("subjects/{subject_id}/questions/{question_id}")
    Observable<Response<Question>> getQuestion(@Path("subject_id") long subjectId, @Path("question_id") long questionId);

    /**
     * question_id and chat_id are primitives, so both are always sent, even as 0. Compare
     * getPromptTemplates, where a null questionId is omitted.
     */
    @GET("subjects/{subject_id}/chats")
    Observable<ListResponse<Conversation>> getChats(@Path("subject_id") long subjectId, @Query("question_id") long questionId, @Query("chat_id") long chatId);

    @GET("subjects/{subject_id}/chats/prompt_templates")
    Observable<ListResponse<PromptTemplate>> getPromptTemplates(@Path("subject_id") long subjectId, @Query("question_id") Long questionId);

    @GET("subjects/{subject_id}/skills/{skill_id}/questions")
    Observable<Response<QuestionWrap>> getSkillQuestions(@Path("subject_id") long subjectId, @Path("skill_id") long skillId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * subjectId is boxed but fills a path segment, and Retrofit throws IllegalArgumentException
     * for a null path value, so callers must pass one. A null skillId only drops skill_id.
     */
    @GET("subjects/{subject_id}/questions")
    Observable<ListResponse<Question>> getQuestions(@Path("subject_id") Long subjectId, @Query("skill_id") Long skillId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("user_skills")
    Observable<ListResponse<UserSkill>> getUserSkills(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * A null correct omits the filter. The optional level task header follows the same null rule
     * as the other course and skill calls.
     */
    @GET("subjects/{subject_id}/skills/{skill_id}/user_questions")
    Observable<ListResponse<HistoryQuestion>> getHistorySkillQuestions(@Path("subject_id") long subjectId, @Path("skill_id") long skillId, @Query("correct") Integer correct, @Query("offset") int offset, @Query("limit") int limit, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * The UserAnswer body is serialized by the converter, and the optional header ties the answer
     * to a level task when given.
     */
    @POST("subjects/{subject_id}/skills/{skill_id}/user_questions")
    Observable<Response<SkillAnswerResult>> reportSkillAnswer(@Path("subject_id") long subjectId, @Path("skill_id") long skillId, @Body UserAnswer answer, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * Course and repeat resets use PUT, while resetSkill uses POST. The verb must match what each
     * route is declared with.
     */
    @PUT("subjects/{subject_id}/courses/{course_id}/reset")
    Observable<Response<Object>> resetCourse(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @POST("subjects/{subject_id}/skills/{skill_id}/reset")
    Observable<Response<Object>> resetSkill(@Path("subject_id") long subjectId, @Path("skill_id") long skillId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @PUT("subjects/{subject_id}/repeats/{repeat_id}/reset")
    Observable<Response<Object>> resetRepeat(@Path("subject_id") long subjectId, @Path("repeat_id") long repeatId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * Same UserAnswer body as reportSkillAnswer, but scoped by a skill review task and with no
     * level task header.
     */
    @POST("user_skill_review_tasks/{user_skill_review_task_id}/user_questions")
    Observable<Response<Object>> reportTaskAnswer(@Path("user_skill_review_task_id") long ukstId, @Body UserAnswer userAnswer);

    @POST("error_questions")
    Observable<Response<Object>> reportErrorAnswer(@Body UserAnswer userAnswer);

    /**
     * Sends all answers of an exam in one BatchUserAnswer body and reads back the ids in
     * SubmitExamResultIds.
     */
    @POST("user_exams/{user_exam_id}/user_questions")
    Observable<Response<SubmitExamResultIds>> submitExam(@Path("user_exam_id") long userExamId, @Body BatchUserAnswer answers);

    @GET("subjects/{subject_id}/courses/{course_id}")
    Observable<Response<CourseWrap>> getCourse(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * userCourseConversationId is always sent, so 0 appears literally in the query.
     */
    @GET("subjects/{subject_id}/courses/{course_id}/conversations")
    Observable<ListResponse<Conversation>> getConversations(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Query("user_course_conversation_id") long userCourseConversationId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * Both this call and getNextConversation POST a UserConversation and read a ConversationWrap;
     * they differ only in the route, conversations versus conversations/next.
     */
    @POST("subjects/{subject_id}/courses/{course_id}/conversations")
    Observable<Response<ConversationWrap>> replyConversation(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Body UserConversation userConversation, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @POST("subjects/{subject_id}/courses/{course_id}/conversations/next")
    Observable<Response<ConversationWrap>> getNextConversation(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Body UserConversation conversation, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @POST("subjects/{subject_id}/courses/{course_id}/user_questions")
    Observable<Response<Object>> reportCourseAnswer(@Path("subject_id") long subjectId, @Path("course_id") long courseId, @Body UserAnswer answer, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    /**
     * PUT with a RepeatStat body; the level task header is optional.
     */
    @PUT("subjects/{subject_id}/repeats/{repeat_id}/finish")
    Observable<Response<Object>> finishRepeat(@Path("subject_id") long subjectId, @Path("repeat_id") long repeatId, @Body RepeatStat data, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @GET("subjects/{subject_id}/repeats/{repeat_id}")
    Observable<Response<RepeatWrap>> getRepeat(@Path("subject_id") long subjectId, @Path("repeat_id") long repeatId, @Header(HEADER_LEVEL_TASK_ID) Long levelTaskId);

    @GET("specific_books")
    Observable<ListResponse<Book>> getSpecificBooks();

    /**
     * grade is a primitive and always appears in the query.
     */
    @GET("subjects/{subject_id}/books")
    Observable<ListResponse<Book>> getBooks(@Path("subject_id") long subjectId, @Query("grade") int grade);

    @GET("user_subjects")
    Observable<ListResponse<UserSubject>> getUserSubjects();

    @GET("rank_types/{rank_type}/questions?v=2")
    Observable<Response<RankQuestion>> getRankQuestions(@Path("rank_type") String rankType);

    @POST("rank_types/{rank_type}/user_questions?v=2")
    Observable<Response<RankAnswerResult>> reportRankAnswer(@Path("rank_type") String rankType, @Body UserAnswer userAnswer);

    @GET("rank_types/{rank_type}/top")
    Observable<ListResponse<RankWrap>> getRankTypeTop(@Path("rank_type") String rankType);

    /**
     * Sends a Term body to the chosen rank type and reads back the RankWrap.
     */
    @PUT("rank_types/{rank_type}")
    Observable<Response<RankWrap>> setRank(@Path("rank_type") String rankType, @Body Term term);

    @GET("rank_types")
    Observable<ListResponse<RankWrap>> getRankTypes();

/**
 * The two fields are form-encoded as key=value pairs in the body, and a null field is skipped. The
 * absolute URL overrides the base URL, and the reply is read into AppResponse with no Response
 * wrapper.
 */
@FormUrlEncoded // 若是form发送数据格式，需加此注解
@POST("https://www.appinfo.example/apiv2/app/view")
Observable<AppResponse> getAppInfo(@Field("_api_key") String apiKey, @Field("appKey") String appKey);

    /**
     * Feedbacks
     */
    @POST("subjects/{subject_id}/knowledge/{knowledge_id}/feedbacks")
    Observable<Response<Feedback>> feedbackKnowledge(@Path("subject_id") long subjectId, @Path("knowledge_id") long knowledgeId, @Body UserFeedback body);

    /**
     * Mirrors feedbackKnowledge with a question id in place of the knowledge id.
     */
    @POST("subjects/{subject_id}/questions/{question_id}/feedbacks")
    Observable<Response<Feedback>> feedbackQuestion(@Path("subject_id") long subjectId, @Path("question_id") long questionId, @Body UserFeedback body);

    /**
     * subject_id is a String here, unlike the numeric ids elsewhere, and is omitted when null.
     * Paging uses the same always-sent offset and limit.
     */
    @GET("feedbacks/knowledge")
    Observable<ListResponse<Feedback>> getFeedbackKnowledge(@Query("subject_id") String subjectId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("feedbacks/questions")
    Observable<ListResponse<Feedback>> getFeedbackQuestions(@Query("subject_id") String subjectId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Both count calls take no arguments and return lists of FeedbackCount.
     */
    @GET("feedbacks/knowledge_count")
    Observable<ListResponse<FeedbackCount>> getFeedbackKnowledgeCount();

    @GET("feedbacks/question_count")
    Observable<ListResponse<FeedbackCount>> getFeedbackQuestionCount();
    /**
     * Constants
     */
    @GET("const/stages")
    Observable<ListResponse<BasicModel>> getStages();

    @GET("const/feedback_codes")
    Observable<ListResponse<BasicModel>> getFeedbackCodes();

    @GET("const/grades")
    Observable<ListResponse<BasicModel>> getGrades();

    @GET("const/terms")
    Observable<ListResponse<BasicModel>> getTerms();

    /**
     * A null key drops the key parameter from the request.
     */
    @GET("configs")
    Observable<ListResponse<Config>> getConfigs(@Query("key") String key);

    /**
     * The map is serialized as one object whose keys each map to an array of UserSubject.
     * setUserSubject below updates a single subject chosen by path.
     */
    @PUT("user_subjects")
    Observable<Response<Object>> setUserSubjects(@Body HashMap<String, ArrayList<UserSubject>> subjects);

    @PUT("subjects/{subject_id}/user_subjects")
    Observable<Response<Object>> setUserSubject(@Path("subject_id") long subjectId, @Body UserSubject subject);

    @POST("user_knowledge_review_tasks/{user_knowledge_review_task_id}/rounds")
    Observable<Response<Object>> repeatTask(@Path("user_knowledge_review_task_id") long ukrtId);

    @POST("subjects/{subject_id}/user_knowledge")
    Observable<Response<Object>> setKnowledgeStatus(@Path("subject_id") long subjectId, @Body KnowledgeStatus status);

    /**
     * Here levelTaskId is a primitive, so the header is always sent, unlike the boxed variants
     * elsewhere.
     */
    @POST("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/user_knowledge")
    Observable<Response<Object>> setGroupKnowledgeStatus(@Header(HEADER_LEVEL_TASK_ID) long levelTaskId, @Path("subject_id") long subjectId, @Path("knowledge_group_id") long knowledgeGroupId, @Body KnowledgeStatus status);

    @POST("user_knowledge_review_tasks/{user_knowledge_review_task_id}/user_knowledge")
    Observable<Response<Object>> setKnowledgeReviewTaskStatus(@Path("user_knowledge_review_task_id") long ukrtId, @Body KnowledgeStatus status);

    /** Levels */
    @GET("level_books/{book_id}/level_records")
    Observable<ListResponse<LevelCategory>> getLevelRecords(@Path("book_id") long bookId);

    /**
     * levelId fills the outline_video_id segment. The level task header is always sent because the
     * parameter is primitive.
     */
    @GET("subjects/{subject_id}/outline_videos/{outline_video_id}")
    Observable<Response<Video>> getLevelVideo(@Header(HEADER_LEVEL_TASK_ID) long levelTaskId, @Path("subject_id") long subjectId, @Path("outline_video_id") long levelId);

    /**
     * The map entries become the fields of the request body through the configured converter.
     */
    @PUT("subjects/{subject_id}/outline_videos/{outline_video_id}/finish")
    Observable<Response<Object>> finishLevelVideo(@Header(HEADER_LEVEL_TASK_ID) long levelTaskId, @Path("subject_id") long subjectId, @Path("outline_video_id") long levelId, @Body Map<String, Object> body);

    @GET("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge")
    Observable<Response<KnowledgeWrap>> getKnowledgeByGroup(@Header(HEADER_LEVEL_TASK_ID) long levelTaskId, @Path("subject_id") long subjectId, @Path("knowledge_group_id") long knowledgeGroupId, @Query("limit") int limit);

    /**
     * Group counterpart of getOutlineKnowledgeStat, returning GroupCardStat and always sending the
     * header and create_time.
     */
    @GET("subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge/stat")
    Observable<Response<GroupCardStat>> getGroupKnowledgeStat(@Header(HEADER_LEVEL_TASK_ID) long levelTaskId, @Path("subject_id") long subjectId, @Path("knowledge_group_id") long knowledgeGroupId, @Query("create_time") long create_time);

    @GET("user_exams/todo")
    Observable<ListResponse<ExamWrap>> getExamsTodo();

    @GET("user_exams")
    Observable<ListResponse<ExamWrap>> getExams(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * questions and user_questions return the same ExamQuestion type for one exam, read from
     * different routes.
     */
    @GET("user_exams/{user_exam_id}/questions")
    Observable<ListResponse<ExamQuestion>> getExamQuestions(@Path("user_exam_id") long userExamId);

    @GET("user_exams/{user_exam_id}/user_questions")
    Observable<ListResponse<ExamQuestion>> getExamUserQuestions(@Path("user_exam_id") long userExamId);

    /**
     * Both getExamStat and getExamInfo return ExamWrap, from the stat route and the plain exam
     * route.
     */
    @GET("user_exams/{user_exam_id}/stat")
    Observable<Response<ExamWrap>> getExamStat(@Path("user_exam_id") long userExamId);

    @GET("user_exams/{user_exam_id}")
    Observable<Response<ExamWrap>> getExamInfo(@Path("user_exam_id") long userExamId);

    @GET("user_level_tasks")
    Observable<ListResponse<LevelTask>> getLevelTasks();

    @GET("user_level_tasks/{user_level_task_id}")
    Observable<Response<LevelTaskDetail>> getLevelTaskDetail(@Path("user_level_task_id") long user_level_task_id);

    /**
     * The fixed headers are added to every call of this method along with the LaTeXRequest body.
     * The absolute URL sends the call to an external host instead of the base URL, and the reply
     * is read straight into LeTeXRecognize with no Response wrapper.
     */
    @Headers({
        "Host:www.bing.com",
        "Content-Type:application/json",
        "Accept:gzip, deflate, br",
        "User-Agent:Mozilla/5.0 (Linux; Android 12; SM-T733) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.96"})
    @POST("https://www.bing.com/cameraexp/api/v1/getlatex")
    Observable<LeTeXRecognize> getLaTeX(@Body LaTeXRequest request);

    /** The message to show for a failed call (see ApiClient.errorMessage). */
    default String getErrorMessage(Throwable e) {
        // As a default method, Retrofit's proxy invokes it directly instead of issuing a request.
        // The text comes entirely from ApiClient.errorMessage.
        return network.ApiClient.errorMessage(e);
    }
}
