package app.learn.viewmodel;

import com.evtano.learn.api.ApiResponse;

public final class ApiResponseType extends a8.a_2<ApiResponse> {
}
