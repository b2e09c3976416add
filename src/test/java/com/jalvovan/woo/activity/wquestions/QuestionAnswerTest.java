/*
 * Drives the question-and-answer flow against a local stub backend, as a logged-in user. The test
 * opens the questions grid and taps its first template. The intent that tap starts is handed
 * unchanged to the answer screen, so the question text it carries is what the profile must show
 * afterwards. The own profile is then read back from the server to check the stored answer. Each
 * test starts a fresh server and logs in before it runs, and stops the server afterwards.
 */
package com.jalvovan.woo.activity.wquestions;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Question;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerTest {

    /**
     * Robolectric's application context, shared by the login before each test and the profile read
     * at the end.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Logs in only after the server is up, so the test's requests carry a session from this
        // server.
        logIn(server, context, "Ravi", "MALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAnsweredQuestionIsListedOnTheProfile() throws Exception {
        WQuestionsActivity questions = Robolectric.buildActivity(WQuestionsActivity.class).setup().get();
        // The template load is requested directly with argument 0; the grid is then polled until
        // it has rows to tap.
        questions.getAllQuestionTemplates(0);
        RecyclerView grid = questions.findViewById(R.id.rvWQuestions);
        // Needs both adapter items and a laid-out child, because the tap below goes to
        // getChildAt(0), which is null until a row view exists.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);

        tap(grid.getChildAt(0).findViewById(R.id.cvWQuestions));
        // Under Robolectric the tap only records the start; the recorded intent is taken from the
        // shadow and used to build the answer screen by hand.
        Intent toPost = shadowOf(questions).getNextStartedActivity();
        String questionText = toPost.getStringExtra("intent_key_question_text");
        PostAnswerActivity post = Robolectric.buildActivity(PostAnswerActivity.class, toPost).setup().get();
        // The answer holds a double space and a line break, and the assertion at the end expects
        // both turned into single spaces, so this checks that whitespace is collapsed on the way
        // to the profile.
        seen((EditText) post.findViewById(R.id.edAnswer)).setText("Long  drives\nand old songs");
        tap(post.findViewById(R.id.btnPost));
        // Posting completes asynchronously; the screen finishes only after that, and only then is
        // its result code set to check.
        waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        List<Question> answered = MeTestSupport.myProfile(context).getUserWooQuestionAnswerDto();
        assertEquals(1, answered.size());
        assertEquals(questionText, answered.get(0).getQuestionText());
        // The stored answer comes back URL-encoded, so it is decoded as UTF-8 before comparing
        // with the collapsed text.
        assertEquals("Long drives and old songs", URLDecoder.decode(answered.get(0).getAnswerText(), StandardCharsets.UTF_8.name()));
    }
}
