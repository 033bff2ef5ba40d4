/*
 * Named Gson TypeToken subclass whose type argument, ApiResponse, stays readable at runtime.
 */
package app.learn.viewmodel;

import com.evtano.learn.api.ApiResponse;
import com.google.gson.reflect.TypeToken;

public final class ApiResponseType extends TypeToken<ApiResponse> {
}
