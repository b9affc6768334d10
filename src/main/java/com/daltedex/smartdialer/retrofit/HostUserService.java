/*
 * Retrofit endpoint that fetches the host user id as an RxJava Observable, sending the account
 * token as the _token query parameter.
 */
package com.daltedex.smartdialer.retrofit;

import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HostUserService {

    @GET("/yellowpage_v3/matrix_general/super_talented/host_user_id")
    Observable<GetUserIdResponse> getHostUserId(@Query("_token") String token);
}
