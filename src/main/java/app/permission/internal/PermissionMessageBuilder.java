/*
 * Builds a styled Chinese-language explanation of why the app needs a set of permissions.
 * buildPermissionText turns the requested permissions into display names through
 * PermissionNameUtils. For each name it appends a bold accent-coloured numbered heading, followed
 * by the sentence getPermissionDescription picks for that name. Descriptions are found only when a
 * name exactly equals one of the localized string resources it is compared against.
 */
package app.permission.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pingan.baselibs.R;

import java.util.List;

public final class PermissionMessageBuilder {

    /**
     * Builds the permission explanation text: a bold accent-coloured title, one numbered entry per
     * permission name with its description, and a closing confirmation request.
     */
    public static SpannableStringBuilder buildPermissionText(Context context, List<String> newPermissions){
        // A null context yields null rather than an empty builder, so callers must check the
        // result.
        if (context == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = null;
        String titlePermission = String.format("%s使用权限说明：", context.getString(R.string.app_name));
        spannableString = new SpannableString(titlePermission);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString).append("\n");
        // Entry count and numbering follow this display-name list, not newPermissions itself.
        List<String> stringList = PermissionNameUtils.getPermissionNames(context,newPermissions);
        String permission;
        for (int index = 0; index < stringList.size(); index++) {
            // Index is zero-based, so one is added; for index 1 and name N this yields "2、N"
            // followed by the colon resource.
            permission = String.format("%s、%s%s",index+1,stringList.get(index),context.getString(R.string.common_permission_colon));
            spannableString = new SpannableString(permission);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the heading carries spans; the description is appended as plain text, and an
            // unmatched name contributes an empty string.
            builder.append(spannableString).append(getPermissionDescription(context,stringList.get(index))).append("\n");
        }
        // The closing request has no trailing newline.
        builder.append("请您确认授权，否则无法使用该功能。");
        return builder;
    }

    @NonNull
    public static String getPermissionDescription(Context context, String permission) {
        // TextUtils.isEmpty also covers null, so a null name returns an empty string instead of
        // throwing.
        if (TextUtils.isEmpty(permission)) {
            return "";
        }
        // Names are tested in order: camera, microphone, storage, then notifications. Storage also
        // matches the image-and-video and music-and-audio labels joined with the same "、"
        // separator, and both notification labels share one text. Any other name falls through to
        // an empty string.
        return permission.equals(context.getString(R.string.common_permission_camera))?"便于您使用该功能用于拍摄照片更换头像完善个人信息、拍摄照片发送图片消息、"
                +"拍摄照片发送动态、拍摄视频上传形象视频、拍摄视频发送动态、美颜采集音视频数据。"
                :permission.equals(context.getString(R.string.common_permission_microphone))?"便于您使用该功能用于语音通话、视频通话、速配功能、"
                +"录制常用语打招呼语音功能、发送语音消息、美颜采集音视频数据。"
                :permission.equals(context.getString(R.string.common_permission_storage))
                ||permission.equals(String.format("%s、%s", context.getString(R.string.common_permission_image_and_video)
                ,context.getString(R.string.common_permission_music_and_audio)))?"访问设备上的照片、媒体、音乐和音频文件等内容，便于您使用该功能用于更换形象照片或视频、"
                +"人脸认证、发送或录制常用语打招呼语音功能、发送视频或图片语音消息、发送动态、美颜采集音视频数据、保存日志。"
                :permission.equals(context.getString(R.string.common_permission_allow_notifications))
                ||permission.equals(context.getString(R.string.common_permission_post_notifications))?"用于实时接收信息，方便应用在后台，能及时收到呼叫消息及聊天消息"
                :"";
    }
}
