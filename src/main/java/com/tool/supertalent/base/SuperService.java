/*
 * Declares the Retrofit endpoints of the talent backend, each returning an RxJava Observable of a
 * BaseResponse that wraps the payload. Every call sends the session token as the _token query
 * parameter, and the two task calls also send _version. The methods cover registering and changing
 * user properties, fetching and answering questions, grade details and stamina points, listing and
 * finishing tasks, and the cash detail query.
 */
package com.tool.supertalent.base;

import com.daltedex.dialer.base.baseutil.net.model.BaseResponse;
import com.earn.matrix_callervideo.a_2;
import com.tool.supertalent.answer.model.AnswerReq;
import com.tool.supertalent.answer.model.AnswerResp;
import com.tool.supertalent.answer.model.QuestionInfo;
import com.tool.supertalent.grade.model.GradeDetail;
import com.tool.supertalent.grade.model.GradeInfo;
import com.tool.supertalent.personal.model.PersonalRewardDetailBean;
import com.tool.supertalent.personal.model.PropertyChangeReqBean;
import com.tool.supertalent.personal.model.PropertyChangeResBean;
import com.tool.supertalent.personal.model.PropertyRegisterResBean;
import com.tool.supertalent.personal.model.UserInfo;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.bean.TaskInfo;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SuperService {

    // property
    @POST("/yellowpage_v3/matrix_general/super_talented/register_user")
    Observable<BaseResponse<PropertyRegisterResBean>> registerAccount(@Query("_token") String token);
    @GET("/yellowpage_v3/matrix_general/super_talented/user_info")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Query("_token") String token);
    @POST("/yellowpage_v3/matrix_general/super_talented/change_user")
    Observable<BaseResponse<PropertyChangeResBean>> changeProperty(
            @Query("_token") String token,
            @Body PropertyChangeReqBean req);
    // QUESTION
    @GET("/yellowpage_v3/matrix_general/super_talented/question")
    Observable<BaseResponse<QuestionInfo>> getQuestion(
            @Query("_token") String token);
    /**
     * The answer goes in the request body, while the token stays in the query string.
     */
    @POST("/yellowpage_v3/matrix_general/super_talented/answer_question")
    Observable<BaseResponse<AnswerResp>> submitAnswer(
            @Query("_token") String token,
            @Body AnswerReq answerReq);
    // GRADE
    @GET("/yellowpage_v3/matrix_general/super_talented/grade_detail")
    Observable<BaseResponse<GradeDetail>> getGradeDetail(
            @Query("_token") String token);
    /**
     * The body is a plain string map rather than a bean, so the caller chooses its keys.
     */
    @POST("/yellowpage_v3/matrix_general/super_talented/add_stamina_point")
    Observable<BaseResponse<GradeInfo>> addStaminaPoint(
            @Query("_token") String token,
            @Body HashMap<String, String> reqSource);
    // TASK
    @GET("/yellowpage_v3/matrix_general/super_talented/task_list")
    Observable<BaseResponse<TaskInfo>> getTaskList(
            @Query("_token") String token,
            @Query("_version") String version);
    /**
     * Finishing a task needs both the token and version query values plus the request bean;
     * ZgEggAdManager reads reward_cash from the response.
     */
    @POST("/yellowpage_v3/matrix_general/super_talented/finish_task")
    Observable<BaseResponse<GetRwardResBean>> finishTask(
            @Query("_token") String token,
            @Query("_version") String version,
            @Body GetRewardReqBean req);

    @GET("/yellowpage_v3/matrix_general/super_talented/cash_detail")
    Observable<BaseResponse<PersonalRewardDetailBean>> queryRewardDetail(
            @Query("_token") String token);

    /**
     * Interface fields are implicitly public static final, so these names are shared by every
     * implementer and caller.
     */
    String PARAM_TOKEN = a_2.a("");
    String PARAM_VERSION = a_2.a("");
}
