package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy, at the address that MainActivity's consent setup names.
 */
public class WebviewActivity extends Activity {
    static final String PRIVACY_URL = "https://privacy.example/home";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_URL);
    }
}
