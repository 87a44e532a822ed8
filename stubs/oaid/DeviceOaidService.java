package oaid;

/**
 * Stand-in for a phone's OAID system service (the device side of {@link OpenDeviceIdentifierService}):
 * it answers one fixed OAID, with tracking not limited.
 */
public final class DeviceOaidService extends OpenDeviceIdentifierService.Stub {
    public static final String OAID = "7e1c5a9f-oaid-stand-in";

    @Override
    public String getOaid() {
        return OAID;
    }

    @Override
    public boolean isOaidTrackLimited() {
        return false;
    }
}
