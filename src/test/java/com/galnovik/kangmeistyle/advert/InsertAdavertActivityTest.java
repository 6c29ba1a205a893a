/*
 * Tests of putting an advert under a hot article. The article list loads ten at a time, and an
 * article opens in InsertAdavertActivity with the user's first passed advert. The popup changes or
 * shares that advert, and a user without a passed advert is sent to the advert settings.
 */
package com.galnovik.kangmeistyle.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.galnovik.apistub.AdvertApi;
import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.jsondata.ArticleListInfo;
import com.galnovik.kangmeistyle.view.XListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InsertAdavertActivityTest extends AppTestSupport {

	/**
	 * The XListView wraps its adapter in a HeaderViewListAdapter, so the wrapped count gives the
	 * articles alone, without headers or footers.
	 */
	private static int count(XListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The hot articles screen, with its first page shown. */
	private static ArticleInsertAdvertActivity hotArticles() {
		ArticleInsertAdvertActivity activity = Robolectric.buildActivity(ArticleInsertAdvertActivity.class).setup().get();
		XListView lv = activity.findViewById(R.id.lv_article_insert_advert);
		// The wait needs a first page of exactly ten articles.
		waitFor(() -> count(lv) == 10);
		return activity;
	}

	/** Opens the newest hot article as the hot articles screen does. */
	private static InsertAdavertActivity openArticle() {
		ArticleInsertAdvertActivity list = hotArticles();
		XListView lv = list.findViewById(R.id.lv_article_insert_advert);
		// Position 0 opens articles("h").get(0), as insertsTheChosenAdvert checks by title.
		lv.performItemClick(null, 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(InsertAdavertActivity.class, intent).setup().get();
	}

	private static void popup(InsertAdavertActivity activity, int item) {
		activity.findViewById(R.id.tv_insert_advert_add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	private static String text(InsertAdavertActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void hotArticlesPageByTenAndOpenOne() {
		login("13800000031");
		ArticleInsertAdvertActivity activity = hotArticles();
		XListView lv = activity.findViewById(R.id.lv_article_insert_advert);
		activity.onLoadMore();
		// One more load brings every remaining article, so the hot list holds no more than twenty;
		// a further load only toasts 没有更多了.
		waitFor(() -> count(lv) == server.advert.articles("h").size());
		activity.onLoadMore();
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

		// Position 11, the second row of the second page, carries articles("h").get(11) in the
		// articleInfo extra.
		lv.performItemClick(null, 11, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InsertAdavertActivity.class.getName(), intent.getComponent().getClassName());
		ArticleListInfo.ArticleInfo article = (ArticleListInfo.ArticleInfo) intent.getSerializableExtra("articleInfo");
		assertEquals(server.advert.articles("h").get(11).title, article.getTitle());

		activity.findViewById(R.id.tv_article_insert_advert_setting).performClick();
		assertEquals(SettingAdvertActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void insertsTheChosenAdvertAndSharesTheReturnedUrl() {
		ApiServer.User user = login("13800000032");
		server.advert.add(user.id, "春季新品", "新品八折", "http://b.example", "");
		AdvertApi.Ad second = server.advert.add(user.id, "夏季新品", "满百包邮", "http://c.example", "");
		server.advert.review();
		// SHARED is static, so clearing it keeps shares from earlier tests out of this one.
		UMSocialService.SHARED.clear();
		InsertAdavertActivity activity = openArticle();
		AdvertApi.Article article = server.advert.articles("h").get(0);
		assertEquals(article.title, text(activity, R.id.tv_inset_advert_title));
		// The first passed advert, 春季新品, is shown by default once the advert list has loaded.
		waitFor(() -> text(activity, R.id.tv_insert_advert_item_title).equals("春季新品"));

		// Change moves to the next passed advert at once, without waiting on a request.
		popup(activity, R.id.tv_popu_add_advert_change);
		assertEquals("夏季新品", text(activity, R.id.tv_insert_advert_item_title));
		popup(activity, R.id.tv_popu_add_advert_share);
		waitFor(() -> !UMSocialService.SHARED.isEmpty());

		// Sharing creates one pairing of article id and advert id on the server. The share to
		// WEIXIN_CIRCLE carries the pairing's url and the article's picture.
		AdvertApi.Pairing pairing = server.advert.pairings.values().iterator().next();
		assertEquals(article.id, pairing.nid);
		assertEquals(second.id, pairing.aid);
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialService.SHARED.get(0).platform);
		assertEquals(pairing.url, UMSocialService.SHARED.get(0).targetUrl);
		assertEquals(((ArticleListInfo.ArticleInfo) activity.getIntent().getSerializableExtra("articleInfo")).getPic(),
				UMSocialService.SHARED.get(0).image.url);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeWithNoPassedAdvertLeadsToMyAdvertsAndShowsItOncePassed() throws Exception {
		ApiServer.User user = login("13800000033");
		server.advert.add(user.id, "秋季新品", "简介", "http://d.example", "");
		InsertAdavertActivity activity = openArticle();
		// The only advert is still unreviewed, so the advert row is hidden.
		waitFor(() -> activity.findViewById(R.id.ll_insert_advert).getVisibility() == View.GONE);

		popup(activity, R.id.tv_popu_add_advert_change);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("你没有审核通过的广告", ((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString());
		dialog.findViewById(R.id.tv_dialog_left).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingAdvertActivity.class.getName(), settings.getComponent().getClassName());

		// With the server down, returning from the settings shows the loading dialog and closes it
		// again when the reload fails.
		server.stop();
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		assertTrue(activity.loadingDialogOhter.isShowing());
		waitFor(() -> !activity.loadingDialogOhter.isShowing());
		server.start();

		// Once the advert is reviewed, the same return loads 秋季新品 and shows the row.
		server.advert.review();
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		waitFor(() -> text(activity, R.id.tv_insert_advert_item_title).equals("秋季新品"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_insert_advert).getVisibility());
	}
}
