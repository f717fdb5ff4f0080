// Stands in for the app's API server, which can't be had here, together with the SMS gateway (each
// code it issues is printed), the Qiniu upload host (UploadHost, on a second port) and the image CDN.
// It speaks the app's protocol on 127.0.0.1: POST /v1/ with a "cmdid" header and a nano-encoded request,
// answered with the nano-encoded response; GET /<key> serves an uploaded image. State lives in ServerState.
package com.telvara.server;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telvara.protocol.Common;
import com.telvara.protocol.api.ApiModels;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private interface Command {
        MessageNano run(byte[] body) throws IOException;
    }

    private final HttpServer http;
    private final ServerState state = new ServerState();
    private final UploadHost uploadHost;
    private final Map<Integer, Command> commands = new HashMap<>();

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.applySettings();
        System.out.println("[ApiServer] listening on 127.0.0.1:" + server.getPort() + "; the app's settings:"
                + " -Dtata_api_base=" + System.getProperty("tata_api_base")
                + " -Dtata_user_img_cdn_host=" + System.getProperty("tata_user_img_cdn_host")
                + " -Dtata_upload_host=" + System.getProperty("tata_upload_host"));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        registerCommands();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/", this::handleApi);
        http.createContext("/", this::handleImage);
        http.start();
        uploadHost = new UploadHost(state);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getApiBase() {
        return "http://127.0.0.1:" + getPort() + "/v1/";
    }

    /** Points the app at this server: the online parameters that ImageConfig reads. */
    public void applySettings() {
        System.setProperty("tata_api_base", getApiBase());
        System.setProperty("tata_user_img_cdn_host", "http://127.0.0.1:" + getPort());
        System.setProperty("tata_upload_host", "http://127.0.0.1:" + uploadHost.getPort());
    }

    /** The SMS code last issued to a phone and not yet used, as the server prints it; null when none. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The place a user last reported (40020), "lng,lat"; null when none. */
    public String location(int userId) {
        synchronized (state) {
            return state.user(userId).location;
        }
    }

    /** The users invited (40007) to an organization or group, by its id, in order; empty when none. */
    public List<Integer> invited(int id) {
        synchronized (state) {
            Set<Integer> invited = state.invitations.get(id);
            return invited == null ? new ArrayList<Integer>() : new ArrayList<>(invited);
        }
    }

    public void stop() {
        http.stop(0);
        uploadHost.stop();
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Command command = null;
        try {
            command = commands.get(Integer.parseInt(exchange.getRequestHeaders().getFirst("cmdid")));
        } catch (NumberFormatException e) {
            // no command
        }
        if (!"POST".equals(exchange.getRequestMethod()) || command == null) {
            reply(exchange, 404, "application/octet-stream", new byte[0]);
            return;
        }
        MessageNano response;
        try {
            synchronized (state) {
                response = command.run(body);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            reply(exchange, 400, "application/octet-stream", new byte[0]);
            return;
        } catch (ServerState.Refusal refusal) {
            // Every response carries its status as field 1, so one message with only a status
            // reads as the refusal of any command.
            ApiModels.PostResponse failure = new ApiModels.PostResponse();
            failure.status = status(1, refusal.getMessage());
            response = failure;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 400, "application/octet-stream", new byte[0]);
            return;
        }
        reply(exchange, 200, "application/octet-stream", MessageNano.toByteArray(response));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String key = URLDecoder.decode(exchange.getRequestURI().getPath().substring(1), "UTF-8");
        byte[] image;
        synchronized (state) {
            image = state.images.get(key);
        }
        if (image == null) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "image/jpeg", image);
        }
    }

    private void registerCommands() {
        commands.put(40001, body -> {
            ApiModels.VerifyRequest request = ApiModels.VerifyRequest.parseFrom(body);
            state.issueCode(request.body.phone);
            ApiModels.VerifyResponse response = new ApiModels.VerifyResponse();
            response.status = ok();
            return response;
        });
        commands.put(40002, body -> {
            ApiModels.LoginRequest request = ApiModels.LoginRequest.parseFrom(body);
            ServerState.User user = state.login(request.body.account, request.body.type);
            ApiModels.VerifyCodeProtos response = new ApiModels.VerifyCodeProtos();
            response.status = ok();
            response.data = new ApiModels.VerifyCodeProtos.VerifyCodeResponse();
            response.data.avatarUrl = user.avatar;
            response.data.userId = user.id;
            return response;
        });
        commands.put(40003, body -> {
            ApiModels.PostRequest request = ApiModels.PostRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            me.name = request.body.title;
            me.avatar = request.body.content;
            for (ApiModels.Organization given : request.body.organizations) {
                ServerState.Organization organization = state.organizations.containsKey(given.id)
                        ? state.organization(given.id) : state.createOrganization(given.name, given.city, given.type);
                state.join(me, organization, given.beginYear, given.endYear);
            }
            ApiModels.PostResponse response = new ApiModels.PostResponse();
            response.status = ok();
            return response;
        });
        commands.put(40004, body -> {
            ApiModels.DetailRequest request = ApiModels.DetailRequest.parseFrom(body);
            ServerState.User user = request.body.id > 0 ? state.user(request.body.id) : state.caller(request.header.userId);
            ApiModels.LoginProtos.ConvInfoResult data = new ApiModels.LoginProtos.ConvInfoResult();
            data.name = user.name;
            data.username = user.name;
            data.loginName = user.name;
            data.avatar = user.avatar;
            data.avatarUrl = user.avatar;
            data.organizations = new ApiModels.Organization[user.memberships.size()];
            int index = 0;
            for (Map.Entry<Integer, int[]> membership : user.memberships.entrySet()) {
                data.organizations[index++] = organization(state.organization(membership.getKey()), membership.getValue());
            }
            List<ServerState.Group> groups = state.groups(user);
            data.groups = new ApiModels.CreateGroupRequest[groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                ServerState.Group group = groups.get(i);
                ApiModels.CreateGroupRequest entity = new ApiModels.CreateGroupRequest();
                entity.groupId = group.id;
                entity.groupName = group.name;
                entity.name = group.name;
                entity.description = group.description;
                entity.organizationId = group.organizationId;
                entity.organizationName = group.organizationName;
                entity.isPublic = group.isPublic;
                data.groups[i] = entity;
            }
            ApiModels.LoginProtos response = new ApiModels.LoginProtos();
            response.status = ok();
            response.data = data;
            return response;
        });
        commands.put(40005, body -> {
            ApiModels.SendMessageRequest request = ApiModels.SendMessageRequest.parseFrom(body);
            List<ServerState.Organization> found = state.searchOrganizations(request.body.content, request.body.conversationId, request.body.type);
            ApiModels.SendMessageResponse response = new ApiModels.SendMessageResponse();
            response.status = ok();
            response.data = new ApiModels.SearchOrganization.Response();
            response.data.organizations = new ApiModels.Organization[found.size()];
            for (int i = 0; i < found.size(); i++) {
                response.data.organizations[i] = organization(found.get(i), null);
            }
            return response;
        });
        commands.put(40006, body -> {
            ApiModels.ReportRequest request = ApiModels.ReportRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ApiModels.Organization given = request.body.organization;
            if (given == null) {
                throw new ServerState.Refusal("圈子信息为空");
            }
            ServerState.Organization organization = state.organizations.containsKey(given.id)
                    ? state.organization(given.id) : state.createOrganization(given.name, given.city, given.type);
            state.join(me, organization, given.beginYear, given.endYear);
            ApiModels.ReportResponse response = new ApiModels.ReportResponse();
            response.status = ok();
            response.data = new ApiModels.Response.OrgIdResult();
            response.data.id = organization.id;
            return response;
        });
        commands.put(40007, body -> {
            ApiModels.FollowRequest request = ApiModels.FollowRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            if (request.body.organization == null) {
                throw new ServerState.Refusal("圈子信息为空");
            }
            int id = request.body.organization.id;
            if (!state.groups.containsKey(id)) {
                state.organization(id);
            }
            state.invite(me, id);
            ApiModels.FollowResponse response = new ApiModels.FollowResponse();
            response.status = ok();
            return response;
        });
        commands.put(40008, body -> {
            ApiModels.FeedbackRequest request = ApiModels.FeedbackRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ApiModels.Organization given = request.body.organization;
            if (given == null) {
                throw new ServerState.Refusal("圈子信息为空");
            }
            ServerState.Organization organization = state.organization(request.body.id);
            state.updateOrganization(organization, given.name, given.city, given.type);
            state.join(me, organization, given.beginYear, given.endYear);
            ApiModels.FeedbackResponse response = new ApiModels.FeedbackResponse();
            response.status = ok();
            return response;
        });
        commands.put(40009, body -> {
            ApiModels.SessionStatusRequest request = ApiModels.SessionStatusRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ServerState.Organization organization = state.organization(request.body.sessionId);
            List<ServerState.User> members = page(state.members(organization), request.body.type, request.body.status);
            ApiModels.OrgPeopleResponse response = new ApiModels.OrgPeopleResponse();
            response.status = ok();
            response.data = new ApiModels.OrgPeopleResponse.OrgPeopleList();
            response.data.users = new ApiModels.UserInfo[members.size()];
            for (int i = 0; i < members.size(); i++) {
                response.data.users[i] = userInfo(members.get(i), me, organization.id);
            }
            return response;
        });
        commands.put(40010, body -> {
            ApiModels.VoteRequest request = ApiModels.VoteRequest.parseFrom(body);
            ServerState.Organization organization = state.organization(request.body.targetId);
            List<ServerState.Group> groups = page(state.groups(organization), request.body.optionId, request.body.value);
            ApiModels.OrgGroupResponse response = new ApiModels.OrgGroupResponse();
            response.status = ok();
            response.data = new ApiModels.OrgGroupResponse.OrgGroupList();
            response.data.groups = groupInfos(groups);
            return response;
        });
        commands.put(40011, body -> {
            ApiModels.UserInfoRequest request = ApiModels.UserInfoRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ApiModels.CreateGroupRequest given = request.body.group;
            if (given == null) {
                throw new ServerState.Refusal("群组信息为空");
            }
            ServerState.Group group = state.createGroup(me, state.organization(given.organizationId), given.groupName, given.isPublic);
            for (ApiModels.UserInfo member : given.members) {
                if (state.users.containsKey(member.userId)) {
                    group.members.add(member.userId);
                }
            }
            ApiModels.UserInfoResponse response = new ApiModels.UserInfoResponse();
            response.status = ok();
            return response;
        });
        commands.put(40013, body -> {
            ApiModels.CommentsRequest request = ApiModels.CommentsRequest.parseFrom(body);
            state.leave(state.caller(request.header.userId), state.group(request.body.targetId));
            ApiModels.CommentsResponse response = new ApiModels.CommentsResponse();
            response.status = ok();
            return response;
        });
        commands.put(40014, body -> {
            ApiModels.FavoritesRequest request = ApiModels.FavoritesRequest.parseFrom(body);
            state.report(state.caller(request.header.userId), state.user(request.body.page));
            ApiModels.FavoritesResponse response = new ApiModels.FavoritesResponse();
            response.status = ok();
            return response;
        });
        commands.put(40015, body -> {
            ApiModels.SearchRequest request = ApiModels.SearchRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            List<ServerState.User> users = state.searchUsers(request.body.keyword);
            ApiModels.SearchData response = new ApiModels.SearchData();
            response.status = ok();
            response.data = new ApiModels.SearchData.SearchResult();
            response.data.users = new ApiModels.UserInfo[users.size()];
            for (int i = 0; i < users.size(); i++) {
                response.data.users[i] = userInfo(users.get(i), me, 0);
            }
            response.data.groups = groupInfos(state.searchGroups(request.body.keyword));
            return response;
        });
        commands.put(40016, body -> {
            ApiModels.ProfileRequest request = ApiModels.ProfileRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ApiModels.UserInfo given = request.body.userInfo;
            if (given == null) {
                throw new ServerState.Refusal("用户信息为空");
            }
            if (!given.username.isEmpty()) {
                me.name = given.username;
            }
            if (!given.avatarUrl.isEmpty()) {
                me.avatar = given.avatarUrl;
            }
            ApiModels.ProfileResponse response = new ApiModels.ProfileResponse();
            response.status = ok();
            return response;
        });
        commands.put(40018, body -> {
            ApiModels.TagRequest request = ApiModels.TagRequest.parseFrom(body);
            state.apply(state.caller(request.header.userId), state.group(request.body.id), request.body.keyword);
            ApiModels.TagResponse response = new ApiModels.TagResponse();
            response.status = ok();
            return response;
        });
        commands.put(40019, body -> {
            ApiModels.SettingRequest request = ApiModels.SettingRequest.parseFrom(body);
            state.approve(state.group(request.body.key), request.body.value);
            ApiModels.SettingResponse response = new ApiModels.SettingResponse();
            response.status = ok();
            return response;
        });
        commands.put(40020, body -> {
            ApiModels.TopicRequest request = ApiModels.TopicRequest.parseFrom(body);
            state.caller(request.header.userId).location = request.body.topic;
            ApiModels.TopicResponse response = new ApiModels.TopicResponse();
            response.status = ok();
            return response;
        });
        commands.put(40021, body -> {
            ApiModels.OrgListRequest request = ApiModels.OrgListRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ApiModels.OrgListResponse response = new ApiModels.OrgListResponse();
            response.status = ok();
            response.data = new ApiModels.OrgListResponse.OrgList();
            response.data.orgs = new ApiModels.OrgListResponse.OrgList.JoinedSchool[me.memberships.size()];
            int index = 0;
            for (int organizationId : me.memberships.keySet()) {
                ServerState.Organization organization = state.organization(organizationId);
                ApiModels.OrgListResponse.OrgList.JoinedSchool school = new ApiModels.OrgListResponse.OrgList.JoinedSchool();
                school.id = organization.id;
                school.name = organization.name;
                school.type = organization.type;
                school.schoolfellowCount = state.members(organization).size();
                school.classCount = state.groups(organization).size();
                response.data.orgs[index++] = school;
            }
            return response;
        });
        commands.put(40022, body -> {
            ApiModels.RecommendRequest request = ApiModels.RecommendRequest.parseFrom(body);
            ServerState.Group group = state.group(request.body.page);
            ApiModels.RecommendResponse response = new ApiModels.RecommendResponse();
            response.status = ok();
            response.data = new ApiModels.ApplicantList.ApplicantListResult();
            response.data.applicants = new ApiModels.UserInfo[group.applicants.size()];
            int index = 0;
            for (Map.Entry<Integer, String> applicant : group.applicants.entrySet()) {
                ApiModels.UserInfo info = userInfo(state.user(applicant.getKey()), null, group.organizationId);
                info.applyReason = applicant.getValue();
                response.data.applicants[index++] = info;
            }
            return response;
        });
        commands.put(40023, body -> {
            ApiModels.UploadFilesRequest request = ApiModels.UploadFilesRequest.parseFrom(body);
            state.caller(request.header.userId);
            ApiModels.UploadFilesResponse response = new ApiModels.UploadFilesResponse();
            response.status = ok();
            response.data = new ApiModels.ImageData.Payload();
            response.data.urls = new String[request.body.files.length];
            for (int i = 0; i < request.body.files.length; i++) {
                response.data.urls[i] = state.issueUploadToken(request.body.files[i]);
            }
            return response;
        });
        commands.put(40024, body -> {
            ApiModels.NoticeRequest request = ApiModels.NoticeRequest.parseFrom(body);
            ServerState.User me = state.caller(request.header.userId);
            ServerState.Group group = state.group(request.body.id);
            ApiModels.NoticeResponse response = new ApiModels.NoticeResponse();
            response.status = ok();
            response.data = new ApiModels.GroupProtos.GroupMembersResult();
            response.data.members = new ApiModels.UserInfo[group.members.size()];
            int index = 0;
            for (int userId : group.members) {
                response.data.members[index++] = userInfo(state.user(userId), me, group.organizationId);
            }
            return response;
        });
        commands.put(40025, body -> {
            ApiModels.RankRequest request = ApiModels.RankRequest.parseFrom(body);
            ServerState.User rejected = state.user(request.body.page);
            state.reject(state.group(request.body.type), rejected.id);
            ApiModels.RankResponse response = new ApiModels.RankResponse();
            response.status = ok();
            response.data = "已拒绝" + rejected.name + "的申请";
            return response;
        });
    }

    private ApiModels.UserInfo userInfo(ServerState.User user, ServerState.User viewer, int organizationId) {
        ApiModels.UserInfo info = new ApiModels.UserInfo();
        info.userId = user.id;
        info.name = user.name;
        info.username = user.name;
        info.loginName = user.name;
        info.avatar = user.avatar;
        info.avatarUrl = user.avatar;
        info.telephone = user.phone;
        info.startTime = state.beginYear(user, organizationId);
        info.grade = info.startTime;
        info.distance = viewer == null ? 0 : state.distance(viewer, user);
        return info;
    }

    private static ApiModels.Organization organization(ServerState.Organization organization, int[] years) {
        ApiModels.Organization result = new ApiModels.Organization();
        result.id = organization.id;
        result.name = organization.name;
        result.city = organization.city;
        result.type = organization.type;
        if (years != null) {
            result.beginYear = years[0];
            result.endYear = years[1];
        }
        return result;
    }

    private static ApiModels.GroupInfo[] groupInfos(List<ServerState.Group> groups) {
        ApiModels.GroupInfo[] result = new ApiModels.GroupInfo[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            ServerState.Group group = groups.get(i);
            result[i] = new ApiModels.GroupInfo();
            result[i].id = group.id;
            result[i].groupId = group.id;
            result[i].name = group.name;
            result[i].groupName = group.name;
            result[i].memberCount = group.members.size();
        }
        return result;
    }

    /** Page numbers start at 1; a size of 0 or less means all. */
    private static <T> List<T> page(List<T> items, int page, int size) {
        if (size <= 0) {
            return items;
        }
        int from = Math.min(items.size(), Math.max(0, page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    private static Common.Status ok() {
        return status(0, "");
    }

    private static Common.Status status(int code, String message) {
        Common.Status status = new Common.Status();
        status.code = code;
        status.message = message;
        return status;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
