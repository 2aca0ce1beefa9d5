/*
 * Checks that AppConfig.updateServerUrls rebuilds every base url from a HostConfig's host names,
 * both in AppConfig and in the Constants copies.
 */
package com.zallemex.news.jiecaonews;

import static org.junit.Assert.assertEquals;

import com.zallemex.news.jiecaonews.pojo.HostConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

  @Test
  public void springboardAnswerMovesEveryBaseUrl() {
    HostConfig config = new HostConfig();
    // Each host has its own port, 8001 to 8005, so each assertion shows which host name produced
    // which url.
    config.setPgcHostName("127.0.0.1:8001");
    config.setUgcHostName("127.0.0.1:8002");
    config.setImageUploadHostName("127.0.0.1:8003");
    config.setUserHostName("127.0.0.1:8004");
    config.setPayHostName("127.0.0.1:8005");

    AppConfig.updateServerUrls(config);

    assertEquals("http://127.0.0.1:8001/", AppConfig.httpBaseUrl);
    assertEquals("http://127.0.0.1:8001/client/article/list.pb", AppConfig.articlesUrl);
    assertEquals("http://127.0.0.1:8002/", AppConfig.ugcBaseUrl);
    assertEquals("http://127.0.0.1:8003/", AppConfig.streamBaseUrl);
    assertEquals("https://127.0.0.1:8004/", AppConfig.httpsUserBaseUrl);
    assertEquals("https://127.0.0.1:8005/", AppConfig.HTTPS_P);
    // Constants is updated by the same call, so derived paths such as articleDetailUrl also follow
    // the pgc host.
    assertEquals("http://127.0.0.1:8001/", Constants.baseUrl);
    assertEquals("http://127.0.0.1:8002/", Constants.ugcBaseUrl);
    assertEquals("http://127.0.0.1:8003/", Constants.streamBaseUrl);
    assertEquals("http://127.0.0.1:8001/client/article/detail.htm", Constants.articleDetailUrl);
  }
}
