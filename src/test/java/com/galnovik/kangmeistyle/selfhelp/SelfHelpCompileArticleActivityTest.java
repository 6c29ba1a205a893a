/*
 * Tests the self-help editor entry screen and the article viewer's edit button. A non-member is
 * refused with a dialog on both screens, plus a toast on open. A member passes the link checks,
 * opens CompileToolActivity and gets the link back in its result. The member then switches the
 * bottom tabs.
 */
package com.galnovik.kangmeistyle.selfhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SelfHelpCompileArticleActivityTest extends AppTestSupport {

	/**
	 * The refusal text both screens show in their dialog to a non-member.
	 */
	private static final String REFUSAL = "您还不是会员，开通会员后才能使用自助编辑器";

	@Test
	public void nonMemberIsRefusedOnEntryAndOnEdit() {
		login("13700000001");
		SelfHelpCompileArticleActivity entry = Robolectric.buildActivity(SelfHelpCompileArticleActivity.class).setup().get();
		// The membership check answers asynchronously, so the dialog is awaited.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog refusal = ShadowDialog.getLatestDialog();
		assertEquals(REFUSAL, ((TextView) refusal.findViewById(R.id.tv_dialog_info)).getText().toString());
		((EditText) entry.findViewById(R.id.et_self_help_compile_aritcle)).setText("http://mp.example/s/1");
		entry.findViewById(R.id.tv_self_help_compile_aritcle_open).performClick();
		assertEquals("您现在不能使用自助编辑器", ShadowToast.getTextOfLatestToast());
		// A refused open starts no activity.
		assertNull(shadowOf(entry).getNextStartedActivity());

		// is_share false makes the viewer's right button an edit button.
		Intent article = new Intent(RuntimeEnvironment.getApplication(), CompileToolShareActivity.class)
				.putExtra("is_share", false).putExtra("id", "5").putExtra("url", "http://a.example/v").putExtra("origin", "http://mp.example/s/1");
		CompileToolShareActivity view = Robolectric.buildActivity(CompileToolShareActivity.class, article).setup().get();
		TextView edit = view.findViewById(R.id.tv_compile_tool_right);
		assertEquals("编辑", edit.getText().toString());
		edit.performClick();
		// Waits for a dialog other than the entry screen's, so the viewer must show its own
		// refusal.
		waitFor(() -> ShadowDialog.getLatestDialog() != refusal);
		assertEquals(REFUSAL, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_info)).getText().toString());
		assertNull(shadowOf(view).getNextStartedActivity());
	}

	@Test
	public void memberChecksTheLinkOpensTheEditorAndGetsTheLinkBack() {
		ApiServer.User user = login("13700000002");
		buyVip(user);
		ActivityController<SelfHelpCompileArticleActivity> controller = Robolectric.buildActivity(SelfHelpCompileArticleActivity.class).setup();
		SelfHelpCompileArticleActivity entry = controller.get();
		TextView notice = entry.findViewById(R.id.tv_edit_hint_info);
		waitFor(() -> notice.getText().length() > 0);
		// A member sees the editor notice from the server's editor seed and gets no refusal
		// dialog.
		assertEquals(server.seed("editor").get("notice").getAsString(), notice.getText().toString());
		assertNull(ShadowDialog.getLatestDialog());

		EditText link = entry.findViewById(R.id.et_self_help_compile_aritcle);
		entry.findViewById(R.id.tv_self_help_compile_aritcle_open).performClick();
		assertEquals("请输入或粘贴文章连接", ShadowToast.getTextOfLatestToast());
		// A link without a scheme is refused. The upper-case HTTPS link is accepted, so the scheme
		// check ignores case and the link is passed on unchanged.
		link.setText("mp.example/s/2");
		entry.findViewById(R.id.tv_self_help_compile_aritcle_open).performClick();
		assertEquals("请输入正确的连接", ShadowToast.getTextOfLatestToast());
		link.setText("HTTPS://mp.example/s/2");
		entry.findViewById(R.id.tv_self_help_compile_aritcle_open).performClick();
		Intent editor = shadowOf(entry).getNextStartedActivityForResult().intent;
		assertEquals(CompileToolActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("HTTPS://mp.example/s/2", editor.getStringExtra("url"));
		assertEquals(ConstantInfo.IS_SELFHELPCOMPILEARTICLEACTIVITY, editor.getIntExtra("last_activity", 0));
		// The field is cleared when the editor opens and refilled from result_url when it returns.
		assertEquals("", link.getText().toString());
		shadowOf(entry).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("result_url", "HTTPS://mp.example/s/2"));
		assertEquals("HTTPS://mp.example/s/2", link.getText().toString());

		TextView home = entry.findViewById(R.id.tv_self_help_compile_aritcle_home);
		TextView issue = entry.findViewById(R.id.tv_self_help_compile_aritcle_issue);
		// The clicked tab turns title_color. After the screen comes back through restart, home is
		// highlighted again and issue returns to gray.
		int red = entry.getResources().getColor(R.color.title_color);
		issue.performClick();
		assertEquals(MyPublishActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertEquals(red, issue.getCurrentTextColor());
		controller.pause().stop().restart().start().resume();
		assertEquals(red, home.getCurrentTextColor());
		assertEquals(entry.getResources().getColor(R.color.gray), issue.getCurrentTextColor());
	}
}
