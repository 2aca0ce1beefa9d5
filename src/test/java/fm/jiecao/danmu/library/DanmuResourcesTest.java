/*
 * Runs under Robolectric with the real application context and reaches each resource through the
 * library's ids: it inflates both layouts, finds the text and avatar views in the icon row and
 * loads the background drawable. An id that names no resource makes a call throw or return null,
 * and the test fails.
 */
package fm.jiecao.danmu.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The danmu library's R holds literal ids; the app's built resources must answer to them. */
@RunWith(RobolectricTestRunner.class)
public class DanmuResourcesTest {

  @Test
  public void literalIdsInflateTheDanmuLayouts() {
    Context context = RuntimeEnvironment.getApplication();
    View row = LayoutInflater.from(context).inflate(R.layout.dm_text_icon, null);
    TextView text = (TextView) row.findViewById(R.id.tv_text);
    assertNotNull(text);
    assertNotNull(row.findViewById(R.id.iv_avatar));
    assertNotNull(LayoutInflater.from(context).inflate(R.layout.layout_danmu, null));
    assertNotNull(context.getResources().getDrawable(R.drawable.danmu_bg, null));
    // Comparing against the app's own R also catches a literal id that exists but points at a
    // different string, which the lookups above would not notice.
    assertEquals(context.getString(com.zallemex.news.jiecaonews.R.string.app_name),
        context.getString(R.string.app_name));
  }
}
