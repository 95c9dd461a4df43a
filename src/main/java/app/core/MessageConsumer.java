/*
 * Accepts one message and, depending on which constructor built it, either hands it as an
 * ImpressionList to an ItemStream or treats it as a CampaignMessage that updates a
 * DeviceTestState. The state path does nothing once the device is marked as a test device;
 * otherwise it counts fetches toward ending fresh-install status and saves both flags to
 * preferences.
 */
package app.core;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import java.util.Iterator;

// Consumer that either forwards items to a stream or updates the test-device state from a campaign fetch
public final class MessageConsumer implements ThrowingConsumer {
  /**
   * 0 selects the stream path and 1 the device-state path; target is cast to the type that matches
   * kind.
   */
  public final int kind;
  public final Object target;

  public MessageConsumer(ItemStream out) {
    this.kind = 0;
    this.target = out;
  }

  public MessageConsumer(DeviceTestState out2) {
    this.kind = 1;
    this.target = out2;
  }

  @Override
  public final void accept(Object message) {
    switch (kind) {
      case 0:
        ((ItemStream)target).setItem((ImpressionList)message);
        break;
      default:
        DeviceTestState dts = (DeviceTestState)target;
        CampaignMessage response = (CampaignMessage)message;
        if (!dts.testDevice) {
          // After enough fetches the install no longer counts as fresh
          if (dts.freshInstall && ++dts.fetchCount >= 5) {
            dts.freshInstall = false;
            dts.preferences.setBoolean("fresh_install", false);
          }
          Iterator<CampaignProto$ThickContent> iterator = response.getMessagesList().iterator();
          // Walks the fetched messages and stops at the first whose x() returns true; if none
          // does, it returns without marking the device.
          do {
            if (!iterator.hasNext()) {
              return;
            }
          } while (!iterator.next().x());
          dts.testDevice = true;
          dts.preferences.setBoolean("test_device", true);
          InAppLogger.log("Setting this device as a test device");
        }
        break;
    }
  }
}
