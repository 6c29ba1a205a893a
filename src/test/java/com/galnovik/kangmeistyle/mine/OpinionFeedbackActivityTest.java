/*
 * Checks the feedback form. Submitting with nothing typed is refused with a toast, and no
 * suggestion reaches the server. Submitting text sends it, and the server records it against the
 * logged-in user.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OpinionFeedbackActivityTest extends AppTestSupport {

	@Test
	public void emptyFeedbackIsRefusedAndTextIsSent() {
		ApiServer.User user = login("13800000031");
		OpinionFeedbackActivity activity = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
		activity.findViewById(R.id.tv_opinion_feedback_submit).performClick();
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		// The server's list is still empty, so the refusal happens before any request is made.
		assertTrue(server.home.suggestions.isEmpty());

		((EditText) activity.findViewById(R.id.et_opinion_feedback)).setText("希望增加夜间模式");
		activity.findViewById(R.id.tv_opinion_feedback_submit).performClick();
		waitFor(() -> "意见提交成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server keeps each suggestion as the user id, a colon and a space, then the text.
		assertEquals(Arrays.asList(user.id + ": 希望增加夜间模式"), server.home.suggestions);
	}
}
