/*
 * Builds protobuf requests for numbered server commands, sends them with
 * HttpClientHelper.postProto and reports each outcome to a caller-supplied Android Handler. Most
 * methods follow one path: obtain a Message, take one timestamp, build a RequestHead with
 * buildHeader, fill a command-specific params object, post it under the same command id and
 * timestamp, parse the returned bytes and set what, obj and sometimes arg1 and arg2 before sending
 * the Message. The calling thread waits for postProto to return before any parsing happens.
 * uploadImages hands the work to ImageUtils and a callback, and uploadFiles posts Runnables
 * instead of sending Messages. The class keeps no fields, so calls share no state of their own.
 */
package com.telvara.intrasame.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.telvara.protocol.api.ApiModels;
import com.telvara.protocol.Common.RequestHead;
import com.telvara.intrasame.fragment.ProfileFragment;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.DataInitializer;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.tatalib.emoji.UserPrefs;

/**
 * Only static methods and a nested interface, with no instance or static fields, so concurrent
 * calls touch nothing in common here beyond the values buildHeader reads. For the Message-based
 * methods, the what code follows from the command id: success is (commandId − 40000) × 100 + 1 and
 * failure is that plus one, so 40013 gives 1301 and 1302, and 40021 gives 2101 and 2102.
 */
public class RequestSender {

    /**
     * Two overloads, one for a single string and one for an array. Within this class the only use
     * is passing an instance into UploadStepCallback from uploadImages.
     */
    public interface ResultCallback {
        void onResult(String result);
        void onResult(String[] results);
    }

    /**
     * Every request method calls this with the same commandId and timestamp it later passes to
     * postProto, so the header and the post always agree. A new header is built per call, so no
     * header object is shared between requests.
     */
    private static RequestHead buildHeader(Context context, int commandId, long timestamp) {
        RequestHead header = new RequestHead();
        // Read from UserPrefs on every call, so a user id changed between requests shows up in the
        // next header without any caching here.
        header.userId = UserPrefs.getUserId(context);
        header.commandId = commandId;
        header.timestamp = timestamp;
        // A static field read when the header is built, so its value at call time is what the
        // request carries.
        header.appKey = DataInitializer.appKey;
        // The same constant for every command sent through this class.
        header.platform = 1;
        return header;
    }

    /**
     * Command 40001: the phone goes into VerifyParams.phone. The handler receives what 101 on
     * success and 102 on any failure; all four outcome paths send exactly one Message.
     */
    public static void sendVerificationCode(Context context, String phone, Handler handler) {
        // Message.obtain may hand back a pooled instance. Each branch below sends this one object
        // at most once, and it must not be reused afterwards because a Message cannot be queued
        // twice.
        Message message = Message.obtain();
        // Taken once so the header and the postProto call carry the same value.
        long timestamp = System.currentTimeMillis();
        ApiModels.VerifyRequest request = new ApiModels.VerifyRequest();
        RequestHead header = buildHeader(context, 40001, timestamp);
        ApiModels.VerifyParams params = new ApiModels.VerifyParams();
        params.phone = phone;
        request.header = header;
        request.body = params;

        // The command id appears both here and in buildHeader above; changing one without the
        // other would send a header that does not match the post.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40001, timestamp);
        // A null result means postProto returned no bytes; that case falls to the last else and
        // reports the same text as a parse failure.
        if (result != null) {
            try {
                // parseFrom throws InvalidProtocolBufferNanoException when the bytes are not a
                // valid message, which lands in the catch below.
                ApiModels.VerifyResponse response = ApiModels.VerifyResponse.parseFrom(result);
                // The null check comes first so a reply without a status never dereferences it;
                // only code 0 counts as success.
                if (response.status != null && response.status.code == 0) {
                    message.what = 101;
                    // Only the data part goes to the handler, not the whole response.
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 102;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 102;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                message.what = 102;
                message.obj = "未获取到数据";
                handler.sendMessage(message);
            }
        } else {
            message.what = 102;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40002: phone is sent as LoginParams.account and the int code as type. The reply is
     * parsed as VerifyCodeProtos, and the handler gets what 201 or 202.
     */
    public static void sendLoginRequest(Context context, String phone, int code, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.LoginRequest request = new ApiModels.LoginRequest();
        RequestHead header = buildHeader(context, 40002, timestamp);
        ApiModels.LoginParams params = new ApiModels.LoginParams();
        params.account = phone;
        params.type = code;
        request.header = header;
        request.body = params;

        // Same command id as the header; both must change together.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40002, timestamp);
        if (result != null) {
            try {
                // The reply type has a different name from the request type; parsing with any
                // other class would read different fields.
                ApiModels.VerifyCodeProtos response = ApiModels.VerifyCodeProtos.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 201;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 202;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 202;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                message.what = 202;
                message.obj = "未获取到数据";
                handler.sendMessage(message);
            }
        } else {
            message.what = 202;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40003: name becomes PostParams.title, avatar becomes content, and the organization
     * array is placed in organizations. The handler gets 301 on success and 302 on a null reply or
     * a failing status.
     */
    public static void submitUserInfo(Context context, String name, String avatar, ApiModels.Organization[] organization, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.PostRequest request = new ApiModels.PostRequest();
        RequestHead header = buildHeader(context, 40003, timestamp);
        ApiModels.PostParams params = new ApiModels.PostParams();
        params.title = name;
        params.content = avatar;
        // The caller's array reference is assigned as is; nothing here copies or checks it, so a
        // null or empty array is sent however the nano message serialises it.
        params.organizations = organization;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40003, timestamp);
        if (result != null) {
            try {
                // Parsed as PostResponse; its data on success goes to obj.
                ApiModels.PostResponse response = ApiModels.PostResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 301;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    // The server's message and code travel in obj and arg1.
                    message.what = 302;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 302;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 302;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40004: the user id goes into DetailParams.id and the reply is parsed as LoginProtos.
     * The handler gets what 401 or 402.
     */
    public static void requestDetail(Context context, int userId, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.DetailRequest request = new ApiModels.DetailRequest();
        RequestHead header = buildHeader(context, 40004, timestamp);
        ApiModels.DetailParams params = new ApiModels.DetailParams();
        params.id = userId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40004, timestamp);
        if (result != null) {
            try {
                // The reply class name differs from the request class name; this pairing is what
                // the command returns.
                ApiModels.LoginProtos response = ApiModels.LoginProtos.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 401;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 402;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 402;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 402;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40005: searches by city, keyword and type, replying with what 501 or 502. The
     * caller's searchSeq rides back on the Message so the handler can match a reply to the search
     * that produced it, for example to drop replies from searches it has since replaced.
     */
    public static void searchOrganizations(Context context, int cityId, String keyword, int type, int searchSeq, Handler handler) {
        Message message = Message.obtain();
        // Set immediately after obtain so every Message this method sends, success or failure,
        // carries it; a call with searchSeq 7 reaches the handler with arg2 7 on both 501 and 502.
        message.arg2 = searchSeq;
        long timestamp = System.currentTimeMillis();
        ApiModels.SendMessageRequest request = new ApiModels.SendMessageRequest();
        RequestHead header = buildHeader(context, 40005, timestamp);
        ApiModels.SendMessageParams params = new ApiModels.SendMessageParams();
        // The city id is sent in conversationId.
        params.conversationId = cityId;
        params.content = keyword;
        params.type = type;
        request.header = header;
        // The body holds the city, the keyword and the type. The search sequence number only
        // travels back in arg2 and is never sent to the server.
        request.body = params;

        // Same id, 40005, as the header.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40005, timestamp);
        if (result != null) {
            try {
                ApiModels.SendMessageResponse response = ApiModels.SendMessageResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 501;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 502;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 502;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 502;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40006: the organization object is sent in ReportParams.organization. The handler
     * gets what 601 or 602.
     */
    public static void addOrganization(Context context, ApiModels.Organization organization, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.ReportRequest request = new ApiModels.ReportRequest();
        RequestHead header = buildHeader(context, 40006, timestamp);
        ApiModels.ReportParams params = new ApiModels.ReportParams();
        params.organization = organization;
        request.header = header;
        request.body = params;

        // Command id must match the one in buildHeader.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40006, timestamp);
        if (result != null) {
            try {
                ApiModels.ReportResponse response = ApiModels.ReportResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 601;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 602;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 602;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 602;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40008, not 40007: the id and organization are sent in FeedbackParams. The handler
     * gets what 801 or 802, following the (commandId − 40000) × 100 rule rather than the method's
     * position in the file.
     */
    public static void editOrganization(Context context, int id, ApiModels.Organization organization, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.FeedbackRequest request = new ApiModels.FeedbackRequest();
        RequestHead header = buildHeader(context, 40008, timestamp);
        ApiModels.FeedbackParams params = new ApiModels.FeedbackParams();
        // The id identifies which organization is edited; the organization object carries the new
        // values.
        params.id = id;
        params.organization = organization;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40008, timestamp);
        if (result != null) {
            try {
                ApiModels.FeedbackResponse response = ApiModels.FeedbackResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 801;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 802;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 802;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 802;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40007: the organization goes in FollowParams.organization and the handler gets what
     * 701 or 702.
     */
    public static void sendInvitation(Context context, ApiModels.Organization organization, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.FollowRequest request = new ApiModels.FollowRequest();
        RequestHead header = buildHeader(context, 40007, timestamp);
        ApiModels.FollowParams params = new ApiModels.FollowParams();
        params.organization = organization;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40007, timestamp);
        if (result != null) {
            try {
                ApiModels.FollowResponse response = ApiModels.FollowResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 701;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 702;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 702;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 702;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Building the upload chain takes two steps. First, a file name is generated from userId.
     * Then upload tokens are requested, with a callback carrying the same names, the bitmap, both
     * callbacks and the handler, so each later step refers to the same files.
     */
    public static void uploadImages(Context context, int userId, Bitmap bitmap, ImageUtils.MessageCallback successCallback, ResultCallback resultCallback, Handler handler) {
        // The names are produced before the token request, so the request and the callback see one
        // shared array instance.
        String[] imagePaths = ImageUtils.generateFileNames(userId, 1, 1);
        // uploadImages itself obtains no Message and sends nothing to the handler; whatever the
        // handler or callbacks receive comes from requestUploadTokens or UploadStepCallback.
        ImageUtils.requestUploadTokens(context, imagePaths, new UploadStepCallback(successCallback, bitmap, imagePaths, handler, resultCallback), handler);
    }

    /**
     * Command 40023: the file paths go in UploadFilesParams.files. Unlike the other methods, what
     * is never set; the outcome is told by which Runnable is posted to the handler, each carrying
     * the callback and the Message. Success posts SuccessRunnable, a failing status
     * FailureRunnable, a missing status ErrorRunnable, and a null or unparsable reply
     * CancelRunnable.
     */
    public static void uploadFiles(Context context, String[] filePaths, ImageUtils.MessageCallback callback, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.UploadFilesRequest request = new ApiModels.UploadFilesRequest();
        RequestHead header = buildHeader(context, 40023, timestamp);
        ApiModels.UploadFilesParams params = new ApiModels.UploadFilesParams();
        // The caller's array is assigned without copying.
        params.files = filePaths;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40023, timestamp);
        if (result != null) {
            try {
                ApiModels.UploadFilesResponse response = ApiModels.UploadFilesResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.obj = response.data;
                    // handler.post queues the Runnable on the handler's thread, so the callback
                    // runs there rather than on the thread that made the request; the Message is
                    // used only as a holder for obj and arg1 and is never sent.
                    handler.post(new SuccessRunnable(callback, message));
                } else if (response.status != null) {
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    // The server's code is in arg1, as in the Message-based methods.
                    handler.post(new FailureRunnable(callback, message));
                } else {
                    message.obj = "网络请求的状态码错误";
                    // A parsed reply with no status takes its own Runnable type, separate from the
                    // server-failure case.
                    handler.post(new ErrorRunnable(callback, message));
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                message.obj = "未获取到数据";
                // A parse failure and a null reply, below, both post CancelRunnable with the same
                // text.
                handler.post(new CancelRunnable(callback, message));
            }
        } else {
            message.obj = "未获取到数据";
            handler.post(new CancelRunnable(callback, message));
        }
    }

    /**
     * Command 40010: the target id goes in targetId, page in optionId and pageSize in value. On
     * success the handler gets what 1001 with the whole OrgGroupResponse; otherwise 1002.
     */
    public static void requestOrgGroups(Context context, int targetId, int page, int pageSize, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.VoteRequest request = new ApiModels.VoteRequest();
        RequestHead header = buildHeader(context, 40010, timestamp);
        ApiModels.VoteParams params = new ApiModels.VoteParams();
        params.targetId = targetId;
        params.optionId = page;
        params.value = pageSize;
        request.header = header;
        request.body = params;

        BackgroundExecutor.getInstance().execute(new NoOpRunnable());
        // Same id, 40010, as the header.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40010, timestamp);
        if (result != null) {
            try {
                ApiModels.OrgGroupResponse response = ApiModels.OrgGroupResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1001;
                    // The whole response object is passed, not just its data, so the handler reads
                    // both status and data from it.
                    message.obj = response;
                    handler.sendMessage(message);
                } else {
                    message.what = 1002;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1002;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40021: sends a header with an empty params body. The handler gets what 2101 with the
     * whole OrgListResponse, or 2102.
     */
    public static void requestOrgList(Context context, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.OrgListRequest request = new ApiModels.OrgListRequest();
        RequestHead header = buildHeader(context, 40021, timestamp);
        ApiModels.OrgListParams params = new ApiModels.OrgListParams();
        request.header = header;
        // The params object is sent with no fields set, so the request is defined by the header
        // alone.
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40021, timestamp);
        if (result != null) {
            try {
                ApiModels.OrgListResponse response = ApiModels.OrgListResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 2101;
                    // As in requestOrgGroups, obj holds the full response rather than its data.
                    message.obj = response;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 2102;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 2102;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 2102;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40015: only the keyword is sent. The handler gets what 1501 or 1502, and intention
     * travels only in arg2, never to the server.
     */
    public static void requestSearch(Context context, String keyword, int intention, Handler handler) {
        Message message = Message.obtain();
        // Set before the request so it is present on every Message sent; a call with intention 2
        // reaches the handler with arg2 2.
        message.arg2 = intention;
        long timestamp = System.currentTimeMillis();
        ApiModels.SearchRequest request = new ApiModels.SearchRequest();
        RequestHead header = buildHeader(context, 40015, timestamp);
        ApiModels.SearchParams params = new ApiModels.SearchParams();
        params.keyword = keyword;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40015, timestamp);
        if (result != null) {
            try {
                // The reply is parsed as SearchData.
                ApiModels.SearchData response = ApiModels.SearchData.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1501;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1502;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1502;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1502;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40016: the user info object is sent in ProfileParams.userInfo. The handler gets what
     * 1601 or 1602, with the update type's ordinal in arg2 on every Message.
     */
    public static void updateProfile(Context context, ApiModels.UserInfo userInfo, Handler handler, ProfileFragment.UpdateType updateType) {
        Message message = Message.obtain();
        // An ordinal depends on declaration order, so reordering or inserting UpdateType constants
        // changes the number the handler receives; an update type whose ordinal is 3 arrives as
        // arg2 3.
        message.arg2 = updateType.ordinal();
        long timestamp = System.currentTimeMillis();
        ApiModels.ProfileRequest request = new ApiModels.ProfileRequest();
        RequestHead header = buildHeader(context, 40016, timestamp);
        ApiModels.ProfileParams params = new ApiModels.ProfileParams();
        params.userInfo = userInfo;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40016, timestamp);
        if (result != null) {
            try {
                ApiModels.ProfileResponse response = ApiModels.ProfileResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1601;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1602;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1602;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1602;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40011: the caller's CreateGroupRequest is nested inside UserInfoParams.group, so the
     * group message travels inside the outer request. The handler gets what 1101 or 1102.
     */
    public static void createGroup(Context context, ApiModels.CreateGroupRequest group, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.UserInfoRequest request = new ApiModels.UserInfoRequest();
        RequestHead header = buildHeader(context, 40011, timestamp);
        ApiModels.UserInfoParams requestParams = new ApiModels.UserInfoParams();
        requestParams.group = group;
        request.header = header;
        request.body = requestParams;

        // Same command id as the header.
        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40011, timestamp);
        if (result != null) {
            try {
                ApiModels.UserInfoResponse response = ApiModels.UserInfoResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1101;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1102;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1102;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1102;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * The user id is sent in the page field as is.
     */
    public static void reportUser(Context context, int userId, Handler handler) {
        // Command 40014. The handler gets what 1401 on success and 1402 on a null reply or failing
        // status.
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.FavoritesRequest request = new ApiModels.FavoritesRequest();
        RequestHead header = buildHeader(context, 40014, timestamp);
        ApiModels.FavoritesParams params = new ApiModels.FavoritesParams();
        params.page = userId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40014, timestamp);
        if (result != null) {
            try {
                // Parsed as FavoritesResponse; on success only its data is passed on.
                ApiModels.FavoritesResponse response = ApiModels.FavoritesResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1401;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1402;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1402;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1402;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40013: the group id goes in targetId and the cursor string in cursor. The handler
     * gets what 1301 or 1302.
     */
    public static void exitGroup(Context context, int groupId, String cursor, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.CommentsRequest request = new ApiModels.CommentsRequest();
        RequestHead header = buildHeader(context, 40013, timestamp);
        ApiModels.CommentsParams params = new ApiModels.CommentsParams();
        params.targetId = groupId;
        // The cursor is passed through unchanged; a null cursor is assigned as is.
        params.cursor = cursor;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40013, timestamp);
        if (result != null) {
            try {
                ApiModels.CommentsResponse response = ApiModels.CommentsResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1301;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1302;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1302;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1302;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40018. The handler gets what 1801 on success, or 1802 with the server's message and
     * code on a failing status.
     */
    public static void applyToGroup(Context context, int groupId, String reason, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.TagRequest request = new ApiModels.TagRequest();
        RequestHead header = buildHeader(context, 40018, timestamp);
        ApiModels.TagParams params = new ApiModels.TagParams();
        // The group id goes into the id field and the reason into keyword.
        params.id = groupId;
        params.keyword = reason;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40018, timestamp);
        if (result != null) {
            try {
                ApiModels.TagResponse response = ApiModels.TagResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1801;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1802;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1802;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1802;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40019. The handler gets what 1901 or 1902.
     */
    public static void approveApplicant(Context context, int groupId, int userId, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.SettingRequest request = new ApiModels.SettingRequest();
        RequestHead header = buildHeader(context, 40019, timestamp);
        ApiModels.SettingParams params = new ApiModels.SettingParams();
        // The group id is sent as key and the applicant's user id as value.
        params.key = groupId;
        params.value = userId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40019, timestamp);
        if (result != null) {
            try {
                ApiModels.SettingResponse response = ApiModels.SettingResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 1901;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 1902;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 1902;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 1902;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * The location is sent in the topic field under command 40020.
     */
    public static void sendLocation(Context context, String location, Handler handler) {
        // The handler gets what 2001 on success and 2002 otherwise.
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.TopicRequest request = new ApiModels.TopicRequest();
        RequestHead header = buildHeader(context, 40020, timestamp);
        ApiModels.TopicParams params = new ApiModels.TopicParams();
        params.topic = location;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40020, timestamp);
        if (result != null) {
            try {
                ApiModels.TopicResponse response = ApiModels.TopicResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 2001;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 2002;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 2002;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 2002;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40022. The handler gets what 2201 or 2202, with response.data on success.
     */
    public static void requestApplicants(Context context, int groupId, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.RecommendRequest request = new ApiModels.RecommendRequest();
        RequestHead header = buildHeader(context, 40022, timestamp);
        ApiModels.RecommendParams params = new ApiModels.RecommendParams();
        // The group id is sent in the page field.
        params.page = groupId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40022, timestamp);
        if (result != null) {
            try {
                ApiModels.RecommendResponse response = ApiModels.RecommendResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 2201;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 2202;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 2202;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 2202;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40024: the group id goes in NoticeParams.id. The handler gets what 2401 or 2402.
     */
    public static void requestGroupMembers(Context context, int groupId, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.NoticeRequest request = new ApiModels.NoticeRequest();
        RequestHead header = buildHeader(context, 40024, timestamp);
        ApiModels.NoticeParams params = new ApiModels.NoticeParams();
        params.id = groupId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40024, timestamp);
        if (result != null) {
            try {
                ApiModels.NoticeResponse response = ApiModels.NoticeResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 2401;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 2402;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 2402;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 2402;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40025. The handler gets what 2501 or 2502.
     */
    public static void rejectApplicant(Context context, int groupId, int userId, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.RankRequest request = new ApiModels.RankRequest();
        RequestHead header = buildHeader(context, 40025, timestamp);
        ApiModels.RankParams params = new ApiModels.RankParams();
        // The group id is stored as type and the applicant's user id as page.
        params.type = groupId;
        params.page = userId;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40025, timestamp);
        if (result != null) {
            try {
                ApiModels.RankResponse response = ApiModels.RankResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 2501;
                    message.obj = response.data;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    message.what = 2502;
                    message.obj = response.status.message;
                    message.arg1 = response.status.code;
                    handler.sendMessage(message);
                } else {
                    message.what = 2502;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 2502;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }

    /**
     * Command 40009: orgId is sent as sessionId, page as type and pageSize as status. On success
     * the handler gets what 901 with the whole OrgPeopleResponse; otherwise 902.
     */
    public static void requestOrgPeople(Context context, int orgId, int page, int pageSize, Handler handler) {
        Message message = Message.obtain();
        long timestamp = System.currentTimeMillis();
        ApiModels.SessionStatusRequest request = new ApiModels.SessionStatusRequest();
        RequestHead header = buildHeader(context, 40009, timestamp);
        ApiModels.SessionStatusParams params = new ApiModels.SessionStatusParams();
        params.sessionId = orgId;
        params.type = page;
        params.status = pageSize;
        request.header = header;
        request.body = params;

        byte[] result = HttpClientHelper.postProto(request, ImageConfig.apiBase, 40009, timestamp);
        if (result != null) {
            try {
                ApiModels.OrgPeopleResponse response = ApiModels.OrgPeopleResponse.parseFrom(result);
                if (response.status != null && response.status.code == 0) {
                    message.what = 901;
                    // The full response is passed, as in requestOrgGroups and requestOrgList.
                    message.obj = response;
                    handler.sendMessage(message);
                } else if (response.status != null) {
                    // The server's message goes in obj, but its code is not copied into arg1, so
                    // handlers of 902 cannot read the status code.
                    message.what = 902;
                    message.obj = response.status.message;
                    handler.sendMessage(message);
                } else {
                    message.what = 902;
                    message.obj = "网络请求的状态码错误";
                    handler.sendMessage(message);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else {
            message.what = 902;
            message.obj = "未获取到数据";
            handler.sendMessage(message);
        }
    }
}
