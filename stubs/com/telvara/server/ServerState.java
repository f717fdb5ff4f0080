// Part of the stand-in for the app's API server (see ApiServer), which can't be had here: everything
// that server keeps, in memory, and the changes its commands make to it.
package com.telvara.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerState {

    /** A refused command; the message is what the app shows. */
    public static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    public static class User {
        int id;
        String phone;
        String name = "";
        String avatar = "";
        /** "lng,lat" as the app reports it, or null. */
        String location;
        /** Organization id to {beginYear, endYear}. */
        final Map<Integer, int[]> memberships = new LinkedHashMap<>();
    }

    public static class Organization {
        int id;
        String name;
        int city;
        int type;
    }

    public static class Group {
        int id;
        int organizationId;
        String organizationName;
        String name;
        String description = "";
        boolean isPublic;
        final Set<Integer> members = new LinkedHashSet<>();
        /** Applicant user id to the reason given. */
        final Map<Integer, String> applicants = new LinkedHashMap<>();
    }

    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Organization> organizations = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** {reporter id, reported user id}. */
    final List<int[]> reports = new ArrayList<>();
    final Map<Integer, Set<Integer>> invitations = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    String issueCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
        return code;
    }

    User login(String phone, int code) {
        if (!String.valueOf(code).equals(smsCodes.get(phone))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(phone);
        User user = null;
        for (User each : users.values()) {
            if (each.phone.equals(phone)) {
                user = each;
            }
        }
        if (user == null) {
            user = new User();
            user.id = nextId++;
            user.phone = phone;
            users.put(user.id, user);
        }
        return user;
    }

    User caller(int userId) {
        if (userId <= 0) {
            throw new Refusal("请先登录");
        }
        return user(userId);
    }

    User user(int id) {
        User user = users.get(id);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    Organization organization(int id) {
        Organization organization = organizations.get(id);
        if (organization == null) {
            throw new Refusal("圈子不存在");
        }
        return organization;
    }

    Group group(int id) {
        Group group = groups.get(id);
        if (group == null) {
            throw new Refusal("群组不存在");
        }
        return group;
    }

    Organization createOrganization(String name, int city, int type) {
        if (name.isEmpty()) {
            throw new Refusal("圈子名称不能为空");
        }
        Organization organization = new Organization();
        organization.id = nextId++;
        organization.name = name;
        organization.city = city;
        organization.type = type;
        organizations.put(organization.id, organization);
        return organization;
    }

    void updateOrganization(Organization organization, String name, int city, int type) {
        if (!name.isEmpty()) {
            organization.name = name;
        }
        if (city != 0) {
            organization.city = city;
        }
        if (type != 0) {
            organization.type = type;
        }
    }

    void join(User user, Organization organization, int beginYear, int endYear) {
        user.memberships.put(organization.id, new int[]{beginYear, endYear});
    }

    List<User> members(Organization organization) {
        List<User> result = new ArrayList<>();
        for (User user : users.values()) {
            if (user.memberships.containsKey(organization.id)) {
                result.add(user);
            }
        }
        return result;
    }

    List<Group> groups(Organization organization) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.organizationId == organization.id) {
                result.add(group);
            }
        }
        return result;
    }

    List<Group> groups(User user) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(user.id)) {
                result.add(group);
            }
        }
        return result;
    }

    /** The year the user began in that organization, or in their first one when it is not theirs. */
    int beginYear(User user, int organizationId) {
        int[] years = user.memberships.get(organizationId);
        if (years == null && !user.memberships.isEmpty()) {
            years = user.memberships.values().iterator().next();
        }
        return years == null ? 0 : years[0];
    }

    /** Organizations of that city and type whose name contains the text. */
    List<Organization> searchOrganizations(String text, int city, int type) {
        List<Organization> result = new ArrayList<>();
        for (Organization organization : organizations.values()) {
            if (organization.name.contains(text) && organization.city == city && organization.type == type) {
                result.add(organization);
            }
        }
        return result;
    }

    List<User> searchUsers(String keyword) {
        List<User> result = new ArrayList<>();
        for (User user : users.values()) {
            if (!user.name.isEmpty() && user.name.contains(keyword)) {
                result.add(user);
            }
        }
        return result;
    }

    List<Group> searchGroups(String keyword) {
        List<Group> result = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.name.contains(keyword)) {
                result.add(group);
            }
        }
        return result;
    }

    Group createGroup(User creator, Organization organization, String name, boolean isPublic) {
        if (name.isEmpty()) {
            throw new Refusal("名称不能为空");
        }
        Group group = new Group();
        group.id = nextId++;
        group.organizationId = organization.id;
        group.organizationName = organization.name;
        group.name = name;
        group.isPublic = isPublic;
        group.members.add(creator.id);
        groups.put(group.id, group);
        return group;
    }

    void apply(User user, Group group, String reason) {
        if (group.members.contains(user.id)) {
            throw new Refusal("你已经是群成员");
        }
        group.applicants.put(user.id, reason);
    }

    void approve(Group group, int userId) {
        if (group.applicants.remove(userId) == null) {
            throw new Refusal("该申请不存在");
        }
        group.members.add(userId);
    }

    void reject(Group group, int userId) {
        if (group.applicants.remove(userId) == null) {
            throw new Refusal("该申请不存在");
        }
    }

    void leave(User user, Group group) {
        if (!group.members.remove(user.id)) {
            throw new Refusal("你不是群成员");
        }
    }

    void report(User reporter, User reported) {
        reports.add(new int[]{reporter.id, reported.id});
    }

    /** Records an invitation under an organization's or a group's id (one sequence names both). */
    void invite(User user, int id) {
        Set<Integer> invited = invitations.get(id);
        if (invited == null) {
            invited = new LinkedHashSet<>();
            invitations.put(id, invited);
        }
        invited.add(user.id);
    }

    /** Kilometres between two users' last reported places, or 0 when either is unknown. */
    double distance(User from, User to) {
        if (from.location == null || to.location == null) {
            return 0;
        }
        String[] a = from.location.split(",");
        String[] b = to.location.split(",");
        try {
            double lng1 = Math.toRadians(Double.parseDouble(a[0]));
            double lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lng2 = Math.toRadians(Double.parseDouble(b[0]));
            double lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An upload token for one key, in the Qiniu form "accessKey:sign:urlsafeBase64(putPolicy)". */
    String issueUploadToken(String key) {
        String policy = "{\"scope\":\"images:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        Base64.Encoder encoder = Base64.getUrlEncoder();
        // The sign part is 20 random bytes, not the HMAC-SHA1 of the encoded put policy under a
        // secret key that Qiniu computes and checks; the token works here only because storeUpload
        // looks it up among the tokens issued by this class.
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        String token = "local:" + encoder.encodeToString(sign) + ":" + encoder.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, key);
        return token;
    }

    void storeUpload(String token, String key, byte[] data) {
        String allowedKey = uploadTokens.get(token);
        // Only two things are checked: that the token was issued here and that it names this key.
        // The deadline in the policy is never compared with the clock, whereas Qiniu refuses an
        // upload whose token has expired.
        if (allowedKey == null || !allowedKey.equals(key)) {
            throw new Refusal("bad token");
        }
        images.put(key, data);
    }
}
