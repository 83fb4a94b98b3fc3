/*
 * Builds a request signature from the parameters whose key and value are non-empty and whose key
 * is not "sign", sorted by key. They are joined as trimmed key=value pairs with "&" and followed
 * by uid, then MD5-hashed and encoded with BytesEncoder.
 */
package interfaces.heweather.com.interfacesmodule.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 接口签名.
 */
public final class Signer {

    public static String sign(Map<String, String> params, String uid) {
        String sign = "";
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys, so the caller's map order never changes the signature.
        params = new TreeMap<>(params);
        Set<Map.Entry<String, String>> es = params.entrySet();
        for (Map.Entry<String, String> entry : es) {
            if (entry.getValue() != null && !"".equals(entry.getKey().trim())
                    && !"sign".equals(entry.getKey().trim())
                    && !"".equals(entry.getValue().trim())) {
                sb.append(entry.getKey().trim()).append("=")
                        .append(entry.getValue().trim()).append("&");
            }
        }
        if (sb.length() > 0) {
            // Replaces the trailing "&" with uid, so {b=2, a=1} with uid u gives "a=1&b=2u"; if no
            // pair qualifies, uid is left off and the empty string is hashed.
            sb.deleteCharAt(sb.length() - 1).append(uid);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(sb.toString().getBytes("UTF-8"));
            interfaces.heweather.com.interfacesmodule.core.codec.BytesEncoder base64 = new interfaces.heweather.com.interfacesmodule.core.codec.BytesEncoder();
            sign = base64.encode(b);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        // Stays empty if MD5 or UTF-8 is unavailable.
        return sign;
    }
}
