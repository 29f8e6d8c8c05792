/*
 * Builds a client-info-update notification holding a hashed IMEI, OAID, extra ids and a space id,
 * and sends it through PushMessageSender; run() reads the shared MiPushClient.sContext, so that
 * context must be set first.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.ActionType;
import com.xiaomi.push.DeviceInfo;
import com.xiaomi.push.ExtraIdProvider;
import com.xiaomi.push.Md5Utils;
import com.xiaomi.push.NotificationMessage;
import com.xiaomi.push.NotificationType;
import com.xiaomi.push.SystemInfo;
import com.xiaomi.push.service.PacketIdGenerator;

import java.util.HashMap;

final class MiPushClient$3
        implements Runnable {
    MiPushClient$3() {
    }

    public void run() {
        // The whole update is skipped when the system is restricted or when there is neither an
        // IMEI nor an available extra-id provider.
        if ((!SystemInfo.isRestricted())
                && ((DeviceInfo.getImei(MiPushClient.sContext) != null) || (ExtraIdProvider.getInstance(MiPushClient.sContext).isAvailable()))) {
            NotificationMessage message = new NotificationMessage();
            message.setAppId(ClientInfoProvider.getInstance(MiPushClient.sContext).getAppId());
            message.setType(NotificationType.ClientInfoUpdate.value);
            message.setId(PacketIdGenerator.nextId());
            message.setExtra(new HashMap());

            String imeiMd5 = "";
            String imei = DeviceInfo.getImei(MiPushClient.sContext);
            if (!TextUtils.isEmpty(imei)) {
                imeiMd5 = "" + Md5Utils.md5(imei);
            }
            String oaid = DeviceInfo.getOaid(MiPushClient.sContext);
            // The OAID is added only after an IMEI hash, so hash h and oaid o give "h,o", and an
            // OAID with no IMEI is dropped.
            if ((!TextUtils.isEmpty(imeiMd5)) && (!TextUtils.isEmpty(oaid))) {
                imeiMd5 = imeiMd5 + "," + oaid;
            }
            if (!TextUtils.isEmpty(imeiMd5)) {
                message.getExtra().put("imei_md5", imeiMd5);
            }
            // The extra-id provider gets the same extra map to add its entries.
            ExtraIdProvider.getInstance(MiPushClient.sContext).appendIds(message.getExtra());


            int spaceId = DeviceInfo.getSpaceId();
            // A negative space id counts as absent and is left out.
            if (spaceId >= 0) {
                message.getExtra().put("space_id", Integer.toString(spaceId));
            }

            PushMessageSender.getInstance(MiPushClient.sContext).sendMessage(message, ActionType.Notification, false, null);
        }
    }
}
