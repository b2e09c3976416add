/*
 * Drives the edit-profile screen against a stub server, with Asha logged in before each test.
 * Screens the edit screen starts for a result are built from the intent it sent. Their result
 * intents are handed back by hand, so each chain runs in order: child finishes, result is read,
 * parent receives it. The tests cover a saved tag and about-me read back from the server, a
 * refused save that leaves the edit on screen, and a third question answered through the questions
 * screens. The profile is read back through MeTestSupport.
 */
package com.jalvovan.woo.activity.common;

import static com.jalvovan.woo.MeTestSupport.logIn;
import static com.jalvovan.woo.MeTestSupport.touch;
import static com.jalvovan.woo.MeTestSupport.seen;
import static com.jalvovan.woo.MeTestSupport.tap;
import static com.jalvovan.woo.MeTestSupport.waitFor;
import static com.jalvovan.woo.MeTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.MeTestSupport;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.activity.wquestions.PostAnswerActivity;
import com.jalvovan.woo.activity.wquestions.WQuestionsActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubserver.WooBackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The application context, used for preferences and the controllers.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WooBackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new WooBackendServer();
        server.start();
        // Every test starts with Asha logged in, so the edit screen has a profile to load.
        logIn(server, context, "Asha", "FEMALE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until the scroll view is visible, which is taken to mean the loaded profile is on
     * screen. Fields set before that could be overwritten by the load.
     */
    private ActivityEditProfile openEditProfile() {
        ActivityEditProfile screen = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aPickedTagAndAnEditedAboutMeAreSavedAndReadBack() throws Exception {
        ActivityEditProfile screen = openEditProfile();
        tap(screen.findViewById(R.id.tvAddOtherTags));
        // Taking the started intent consumes it, and the tag screen is built from it so it gets
        // the same extras the edit screen sent.
        ShadowActivity.IntentForResult toTags = shadowOf(screen).getNextStartedActivityForResult();
        ActivityTagSelection tags = Robolectric.buildActivity(ActivityTagSelection.class, toTags.intent).setup().get();
        RecyclerView unselected = tags.findViewById(R.id.rvTags);
        waitFor(() -> unselected.getChildCount() > 0);
        // Touching the first unselected row picks one tag. The size check below expects exactly
        // that one.
        touch(unselected, unselected.getChildAt(0));
        tap(tags.findViewById(R.id.btnNext));
        waitFor(tags::isFinishing);
        // The result is read only after the tag screen is finishing, because the result intent is
        // set before finish.
        ArrayList<Tag> picked = shadowOf(tags).getResultIntent().getParcelableArrayListExtra("key_intent_tag_list");
        assertEquals(1, picked.size());
        // Robolectric does not route results between activities built separately, so the tag
        // screen's result is delivered to the edit screen here.
        shadowOf(screen).receiveResult(toTags.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

        // seen returns the view it checks, so setText chains on it.
        seen((EditText) screen.findViewById(R.id.edPersonalQuote)).setText("Chai and long walks");
        tap(screen.findViewById(R.id.tvDone));
        waitFor(screen::isFinishing);

        DiscoverUserInfoDto profile = MeTestSupport.myProfile(context);
        // The quote is stored URL-encoded and decoded as UTF-8 before comparing. For example,
        // "Chai+and+long+walks" decodes to "Chai and long walks".
        assertEquals("Chai and long walks", URLDecoder.decode(profile.getPersonalQuote(), StandardCharsets.UTF_8.name()));
        // The tag the server returns first must be the one picked on the tag screen.
        assertEquals(picked.get(0).getName(), profile.getTagsDtos().get(0).getName());
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheEditOnScreenForARetry() throws Exception {
        // The user has the one tag a save needs, picked as onboarding submits it.
        MeTestSupport.Result tagged = new MeTestSupport.Result();
        // Submits tag id "2" as a one-element JSON array. It is awaited so the profile has its tag
        // before the edit screen loads it.
        MeController.getInstance(context).submitBubblesInformation(SharedPreferenceUtil.getInstance().getWooUserId(context), new JSONArray().put("2"), tagged);
        tagged.await();
        ActivityEditProfile screen = openEditProfile();
        seen((EditText) screen.findViewById(R.id.edPersonalQuote)).setText("Chai and long walks");
        // The session has ended on the server: the save is refused.
        SharedPreferenceUtil.getInstance().updateWooToken(context, "expired");
        // The save goes out with the replaced token.
        tap(screen.findViewById(R.id.tvDone));

        String error = screen.getString(R.string.error_msg_generic);
        // Waits for the generic error text anywhere in the window, then checks it is shown.
        waitFor(() -> find(screen.getWindow().getDecorView(), error) != null);
        seen(find(screen.getWindow().getDecorView(), error));
        // The screen must stay open, with the typed quote still in the field, so the user can tap
        // Done again.
        assertFalse(screen.isFinishing());
        assertEquals("Chai and long walks", ((EditText) screen.findViewById(R.id.edPersonalQuote)).getText().toString());
    }

    /**
     * The 800dp height gives the list room to lay out its third row, which the height check below
     * needs.
     */
    @Test
    @Config(qualifiers = "en-rIN-h800dp") // an Indian number, on a phone-sized screen
    public void withTwoOfThreeAnswersTheAddQuestionRowOpensTheQuestionsWhereAThirdIsPostedAndListed() throws Exception {
        // Posts answers to questions 1 and 2, awaiting each before the next, so the profile holds
        // exactly two answers.
        for (int question = 1; question <= 2; question++) {
            MeTestSupport.Result posted = new MeTestSupport.Result();
            MeNetworkService.getInstance().postWooAnswer(SharedPreferenceUtil.getInstance().getWooUserId(context), question, "Answer " + question, posted);
            posted.await();
        }
        ActivityEditProfile screen = openEditProfile();
        RecyclerView answers = screen.findViewById(R.id.rvWQuestionsAndAnswer);
        waitFor(() -> answers.getChildCount() >= 2);
        // With two answers at positions 0 and 1, position 2 is the add-question row.
        // findViewByPosition returns null if that row is not laid out.
        View addRow = answers.getLayoutManager().findViewByPosition(2);
        assertTrue("the add-question row shows", addRow != null && addRow.findViewById(R.id.ivAddQuestion).getHeight() > 0);
        touch(answers, addRow);
        // Peeks without consuming the intent, so the next line can still take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toQuestions = shadowOf(screen).getNextStartedActivityForResult();

        WQuestionsActivity questions = Robolectric.buildActivity(WQuestionsActivity.class, toQuestions.intent).setup().get();
        RecyclerView grid = questions.findViewById(R.id.rvWQuestions);
        waitFor(() -> grid.getChildCount() > 0);
        // Taps the first question's card, which starts the post-answer screen for a result.
        tap(grid.getChildAt(0).findViewById(R.id.cvWQuestions));
        ShadowActivity.IntentForResult toPost = shadowOf(questions).getNextStartedActivityForResult();
        PostAnswerActivity post = Robolectric.buildActivity(PostAnswerActivity.class, toPost.intent).setup().get();
        seen((EditText) post.findViewById(R.id.edAnswer)).setText("Sunday markets");
        tap(post.findViewById(R.id.btnPost));
        waitFor(post::isFinishing);
        // Results go back up the chain in order: the post screen to the questions screen, then the
        // questions screen to the edit screen.
        shadowOf(questions).receiveResult(toPost.intent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        waitFor(questions::isFinishing);
        shadowOf(screen).receiveResult(toQuestions.intent, Activity.RESULT_OK, shadowOf(questions).getResultIntent());

        // The question text is taken from the intent that opened the post screen, so the check
        // does not depend on which question was first.
        String question = toPost.intent.getStringExtra("intent_key_question_text");
        waitFor(() -> find(answers, question) != null && find(answers, "Sunday markets") != null);
        seen(find(answers, question));
        seen(find(answers, "Sunday markets"));
        // Three rows on screen and three answers in the stored profile.
        assertEquals(3, answers.getChildCount());
        assertEquals(3, MeTestSupport.myProfile(context).getUserWooQuestionAnswerDto().size());
    }
}
