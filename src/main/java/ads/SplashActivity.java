/*
 * Splash screen started by VivoAdsManager; it keeps the inherited vivo splash parameters
 * unchanged.
 */
package ads;

public class SplashActivity extends VivoSplashActivity {

    @Override
    protected void buildSplashParams() {
        super.buildSplashParams();
    }
}
