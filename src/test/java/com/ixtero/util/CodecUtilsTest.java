/*
 * Robolectric tests of CodecUtils. joinParams turns a map into key=value pairs joined by &, and a
 * key written with spaces around it comes out trimmed. encodeBase64 and decodeBase64 must
 * round-trip UTF-8 text that mixes Chinese and Latin characters.
 */
package com.ixtero.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodecUtilsTest {

  @Test public void joinsParamsAsAQueryString() {
    HashMap<String, Object> params = new HashMap<>();
    params.put(" account ", "13800000000");
    assertEquals("account=13800000000", CodecUtils.joinParams(params));
    params.put("password", 123);
    String joined = CodecUtils.joinParams(params);
    // HashMap order is not fixed, so the two pairs are checked by count and by content rather than
    // as one whole string.
    assertEquals(2, joined.split("&").length);
    assertEquals(true, joined.contains("password=123"));
  }

  @Test public void base64RoundTripsUtf8() {
    String encoded = CodecUtils.encodeBase64("商城 mall");
    assertEquals("商城 mall", CodecUtils.decodeBase64(encoded));
  }
}
