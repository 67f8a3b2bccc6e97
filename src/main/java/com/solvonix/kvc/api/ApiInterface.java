/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning a Call that the caller runs.
 * Most methods send a token or form fields and get back either parsed model lists or a raw String
 * body. The event endpoints come in several forms: URL-encoded fields, multipart parts with image
 * files, or a caller-built request body.
 */
package com.solvonix.kvc.api;

import com.solvonix.kvc.ServerResponseForAddEvent;
import com.solvonix.kvc.model.eventhelper.EventActivitiesDropDownHelper;
import com.solvonix.kvc.model.filterstudenthelper.StudentsHelper;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The literal 40 is appended right after the caller's path with no separator, so "profile/"
     * becomes "profile/40". Because encoded is true, slashes in url are kept as path separators
     * and not escaped.
     */
    @GET("{url}40")
    Call<String> loadPublicProfileData(@Path(value="url", encoded = true)String url);

    /**
     * The whole relative path comes from the caller, so one method serves any gallery URL; the
     * response is returned unparsed as a String.
     */
    @GET("{url}")
    Call<String> loadGallaryDetails(@Path(value="url", encoded = true)String url);


    @GET("get-eventactivities-dropdown")
    Call<List<EventActivitiesDropDownHelper>> loadDropDownData(@Query("token") String token);


    /**
     * All six values go as form fields in the POST body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("eventactivities-class-section")
    Call<List<StudentsHelper>> getStudentList(@Field("class_id") String class_id,
                                              @Field("section_id") String section_id,
                                              @Field("faculty_id") String faculty_id,
                                              @Field("course_id") String course_id,
                                              @Field("level_id") String level_id,
                                              @Field("token") String token);



    /**
     * The Accept header asks the server for JSON so the reply can be parsed into
     * ServerResponseForAddEvent. Images and the student list travel as plain string fields.
     */
    @FormUrlEncoded
    @Headers({ "Accept: application/json"})
    @POST("eventactivity-add")
    Call<ServerResponseForAddEvent> sendDataToServer(@Field("class_filter") String classFilter,
                                                     @Field("other_details") String otherDetails,
                                                     @Field("images") String images,
                                                     @Field("student_list") String studentList);

    /**
     * Sends three text parts plus any number of file parts; each MultipartBody.Part in images
     * carries its own name and content.
     */
    @Multipart
    @POST("eventactivity-new-add")
    Call<List<ServerResponseForAddEvent>> createEventsAndActivities(@Part("class_filter") RequestBody classFilter,
                                                                           @Part("other_details") RequestBody otherDetails,
                                                                           @Part("student_list") RequestBody studentList,
                                                                           @Part List<MultipartBody.Part> images);

    /**
     * Hits the same endpoint as createEventsAndActivities, but the caller assembles the entire
     * request body itself.
     */
    @POST("eventactivity-new-add")
    Call<List<ServerResponseForAddEvent>> createEventsAndActivitiesBody(@Body RequestBody body);


    /**
     * The image list is sent as one string field, so the caller must serialize it first.
     */
    @FormUrlEncoded
    @POST("hoi-message-post")
    Call<List<ServerResponseForAddEvent>> sendPostDataToServer(@Field("title") String title,
                                                       @Field("token") String token,
                                                       @Field("imagesList") String imagesList);



    /**
     * The payment reply comes back as a raw String for the caller to parse.
     */
    @FormUrlEncoded
    @POST("mobile-payment")
    Call<String> getPaymentDetails(@Field("user_id") String id,
                 @Field("token") String token);

}
