/*
 * Follows a member through the web article editor. The screen loads the editor page for the given
 * article URL, shows the editor notice and hands the page's file input to an image picker. On
 * finish it runs the page's save script and intercepts the page's next navigation to read the
 * saved id and title. It then asks for a name and opens MyPublishActivity. pageSave posts what the
 * page's save would post, so a real saved article exists without running page scripts.
 */
package com.galnovik.kangmeistyle.selfhelp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyEditDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CompileToolActivityTest extends AppTestSupport {

	/**
	 * Base URL of the editor API. The activity loads it over https; the test reaches it over http.
	 */
	private static final String EDITOR = "http://test.editor-host.example/kmws/api.php/editor/";

	/** What the editor page's subques_my() posts to the stand-in; answers the reply. */
	static JsonObject pageSave(ApiServer.User user, String origin, String content) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(EDITOR + "save").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(("uid=" + user.id + "&id=&url=" + URLEncoder.encode(origin, "UTF-8") + "&content="
				+ URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Test
	public void memberSavesInTheEditorNamesTheArticleAndFindsItInMyArticles() throws Exception {
		ApiServer.User user = login("13700000003");
		buyVip(user);
		String origin = "http://mp.example/s?id=7";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompileToolActivity.class).putExtra("url", origin)
				.putExtra("last_activity", ConstantInfo.IS_SELFHELPCOMPILEARTICLEACTIVITY);
		ActivityController<CompileToolActivity> controller = Robolectric.buildActivity(CompileToolActivity.class, intent).setup();
		CompileToolActivity editor = controller.get();
		WebView web = editor.findViewById(R.id.web_compile_tool);
		String page = shadowOf(web).getLastLoadedUrl();
		// substring(4) drops "http", so the expected page is EDITOR with an https scheme, followed
		// by edit?uid=<id>&url=<encoded origin>.
		assertEquals("https" + EDITOR.substring(4) + "edit?uid=" + user.id + "&url=" + URLEncoder.encode(origin, "UTF-8"), page);
		// the stand-in serves the page over plain http
		assertTrue(new String(new URL("http" + page.substring(5)).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("function subques_my()"));
		TextView hint = editor.findViewById(R.id.tv_compile_tool_hint);
		waitFor(() -> hint.getText().length() > 0);
		// The hint must equal the editor_edit_notice message from the server's home seed.
		assertEquals(server.seed("home").getAsJsonObject("messages").get("editor_edit_notice").getAsString(), hint.getText().toString());

		// the page's file input opens the image picker, which pauses the editor without reloading its page
		Uri[][] picked = new Uri[1][];
		// Returning true claims the chooser. The lambda keeps whatever URIs the activity later
		// hands back.
		assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null));
		Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		controller.pause();
		assertTrue(shadowOf(web).wasOnPauseCalled());
		assertEquals(0, shadowOf(web).getReloadInvocations());
		controller.resume();
		Uri image = Uri.parse("content://media/external/images/media/1");
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
		// The picked image reaches the page's callback as a one-element array.
		assertArrayEquals(new Uri[] {image}, picked[0]);

		editor.findViewById(R.id.tv_compile_tool_finish).performClick();
		assertEquals("javascript:subques_my();", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A navigation without an id is intercepted and reported as a failed save.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.qq.com"));
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		JsonObject saved = pageSave(user, origin, "<p>春季新品 八折</p>");
		int id = saved.get("id").getAsInt();
		// A navigation carrying the saved id and URL-encoded title is how a successful save is
		// reported. The activity then opens its naming dialog.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.baidu.com/?id=" + id + "&title="
				+ URLEncoder.encode(saved.get("title").getAsString(), "UTF-8")));
		MyEditDialog dialog = (MyEditDialog) ShadowDialog.getLatestDialog();
		dialog.getEditText().setText("春季新品上市");
		// The left button confirms the name, which becomes the article's title on the server.
		dialog.findViewById(R.id.tv_edit_dialog_left).performClick();
		// the picker's intent is still among the started ones; the screen finishes right after starting the next
		waitFor(editor::isFinishing);
		assertEquals(MyPublishActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertEquals("春季新品上市", server.editor.articles.get(id).title);

		MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
		// Both the new title and the article's text must appear in the user's list.
		waitFor(() -> texts(mine).contains("春季新品上市"));
		assertTrue(texts(mine).contains("春季新品 八折"));
	}
}
