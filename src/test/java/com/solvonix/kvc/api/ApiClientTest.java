/*
 * Runs ApiInterface calls built by ApiClient against an in-process SchoolServer on a free loopback
 * port, checking how each reply is parsed. startServer must run before any test: it sets
 * server.url before getApiInterface reads it, so the Retrofit client talks to the local server.
 * stopServer shuts the server down after the last test. One server and the posts it stores are
 * shared by all tests.
 */
package com.solvonix.kvc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static school.SchoolServer.TOKEN;

import com.solvonix.kvc.ServerResponseForAddEvent;
import com.solvonix.kvc.model.eventhelper.EventActivitiesDropDownHelper;
import com.solvonix.kvc.model.filterstudenthelper.StudentsHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import school.SchoolServer;

public class ApiClientTest {

    private static SchoolServer server;
    private static ApiInterface api;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new SchoolServer();
        // This must come before getApiInterface, which reads the property only when it builds the
        // client.
        System.setProperty("server.url", server.url());
        api = ApiClient.getApiInterface();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void publicProfileComesAsRawText() throws IOException {
        // The body stays raw JSON text, so the test looks for the quoted name inside it.
        assertTrue(api.loadPublicProfileData("public-profile/").execute().body().contains("\"Sample Academy\""));
    }

    @Test
    public void dropDownListsRosterClassesAndSections() throws IOException {
        List<EventActivitiesDropDownHelper> choices = api.loadDropDownData(TOKEN).execute().body();
        // The roster's class and section pairs are 1-1, 1-2 and 2-1, all distinct, which gives
        // three choices in roster order.
        assertEquals(3, choices.size());
        assertEquals("2", choices.get(1).section_id);
    }

    @Test
    public void studentsMatchEveryFilterSentAndALeftOutFilterMatchesAll() throws IOException {
        // Null filters are left out and match everyone, so class 1 alone gives two students.
        assertEquals(2, api.getStudentList("1", null, null, null, null, TOKEN).execute().body().size());
        // These five filter values match only Bikash Thapa's roster row.
        List<StudentsHelper> students = api.getStudentList("1", "2", "1", "1", "1", TOKEN).execute().body();
        assertEquals(1, students.size());
        assertEquals("Bikash Thapa", students.get(0).name);
    }

    @Test
    public void eventsAreStoredWithTheirImagesAndShownInTheGallery() throws IOException {
        ServerResponseForAddEvent form = api.sendDataToServer("1/1", "Sports day", "[]", "[1]").execute().body();
        assertEquals("success", form.status);
        assertTrue(form.message.contains("other_details=Sports day"));

        MultipartBody.Part image = MultipartBody.Part.createFormData("images[]", "field.png",
                RequestBody.create(null, new byte[] {1, 2, 3}));
        String stored = api.createEventsAndActivities(RequestBody.create(null, "1/2"), RequestBody.create(null, "Quiz"),
                RequestBody.create(null, "[2]"), List.of(image)).execute().body().get(0).message;
        assertTrue(stored.contains("other_details=Quiz"));
        // The message reads "Stored N:" followed by the form, so splitting on a space or colon
        // puts N at index 1. N counts the posts stored by every test so far.
        String gallery = api.loadGallaryDetails("gallery/" + stored.split("[ :]")[1]).execute().body();
        // A file part is kept only as its name and byte count, three bytes here.
        assertEquals("[\"field.png (3 bytes)\"]", gallery);

        RequestBody body = new MultipartBody.Builder().addFormDataPart("other_details", "Picnic").build();
        assertTrue(api.createEventsAndActivitiesBody(body).execute().body().get(0).message.contains("Picnic"));
    }

    @Test
    public void headOfInstitutionMessageIsStored() throws IOException {
        String stored = api.sendPostDataToServer("Welcome back", TOKEN, "[]").execute().body().get(0).message;
        assertTrue(stored.contains("title=Welcome back"));
    }

    @Test
    public void paymentDetailsComeAsRawTextAndAWrongTokenIsRefused() throws IOException {
        assertTrue(api.getPaymentDetails(SchoolServer.USER_ID, TOKEN).execute().body().contains("\"dues\":\"2500\""));
        // The token is checked first, so even the right user id gets 401 with a wrong token.
        assertEquals(401, api.getPaymentDetails(SchoolServer.USER_ID, "wrong").execute().code());
    }
}
