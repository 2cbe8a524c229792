package my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific;

/**
 * Behaviour for Android versions before 7.0.
 */
public class DeviceSpecificV19 implements DeviceSpecific {
}
