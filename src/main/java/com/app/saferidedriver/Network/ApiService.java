package com.app.saferidedriver.Network;

import com.app.saferidedriver.Model.GetProfile.GetProfileRequest;
import com.app.saferidedriver.Model.GetProfile.GetProfileResponse;
import com.app.saferidedriver.Model.Login.LoginRequest;
import com.app.saferidedriver.Model.Login.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The SafeRide server's calls, each a JSON body posted to its path.
 */
public interface ApiService {

    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("get_profile")
    Call<GetProfileResponse> get_profile(@Body GetProfileRequest request);
}
