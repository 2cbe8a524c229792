package my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific;

/**
 * Behaviour for Android 7.0 and later.
 */
public class DeviceSpecificV24 extends DeviceSpecificV19 {
}
