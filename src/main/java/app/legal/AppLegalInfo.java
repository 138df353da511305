/*
 * Native express ad position IDs, one for each position that ChannelAdManager sizes (0, 1 and 2):
 * testNativeExpressPositionIds for the test build and nativeExpressPositionIds for release.
 * Replace the placeholders with the IDs from the vivo ad console.
 */
package app.legal;

public class AppLegalInfo {
    public static String[] testNativeExpressPositionIds = {
            "YOUR_TEST_NATIVE_EXPRESS_POSITION_ID_0",
            "YOUR_TEST_NATIVE_EXPRESS_POSITION_ID_1",
            "YOUR_TEST_NATIVE_EXPRESS_POSITION_ID_2"
    };
    public static String[] nativeExpressPositionIds = {
            "YOUR_NATIVE_EXPRESS_POSITION_ID_0",
            "YOUR_NATIVE_EXPRESS_POSITION_ID_1",
            "YOUR_NATIVE_EXPRESS_POSITION_ID_2"
    };
}
