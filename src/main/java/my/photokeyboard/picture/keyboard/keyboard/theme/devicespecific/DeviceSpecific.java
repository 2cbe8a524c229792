package my.photokeyboard.picture.keyboard.keyboard.theme.devicespecific;

/**
 * Android-version specific behaviour, picked once at start by mApp.
 */
public interface DeviceSpecific {
}
