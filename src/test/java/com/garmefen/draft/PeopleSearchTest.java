/*
 * Tests the follows and fans lists, a creator's home page and the explore search, with fixtures
 * built through MinePageTest's server helpers. user() makes named accounts. page, names and row
 * read the UserInfoListView fragments of a FollowsFansActivity, and serverNames reads the same
 * lists from the server in the same space-joined form, so the two orders can be compared as
 * strings. Screens started by a tap are recorded by Robolectric and built by hand from the
 * recorded intent. The creator page's result is handed back to the lists with receiveResult.
 */
package com.garmefen.draft;

import static com.garmefen.draft.DrawingTest.in;
import static com.garmefen.draft.LoginAccountTest.find;
import static com.garmefen.draft.LoginAccountTest.waitFor;
import static com.garmefen.draft.MinePageTest.call;
import static com.garmefen.draft.MinePageTest.draw;
import static com.garmefen.draft.MinePageTest.form;
import static com.garmefen.draft.MinePageTest.openMine;
import static com.garmefen.draft.MinePageTest.post;
import static com.garmefen.draft.MinePageTest.savedToken;
import static com.garmefen.draft.MinePageTest.token;
import static com.garmefen.draft.MinePageTest.waitDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.CreatorMainHomeActivity;
import com.garmefen.draft.activity.FollowsFansActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.activity.SearchActivity;
import com.garmefen.draft.fragment.UserInfoListView;
import com.garmefen.draft.fragment.dialog.UnfollowConfirmDialog;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Follows and fans in step, a creator's home page, search of images and users. */
public class PeopleSearchTest extends AppTest {

    /** A fresh user with a name of its own; returns {token, id, name}. */
    private static String[] user() throws Exception {
        // The account gets its token from a fresh phone number.
        String t = token(newPhone());
        // The name is "u" followed by another new phone number less its first four characters.
        String name = "u" + newPhone().substring(4);
        // The rename goes through the multipart form, the same way the app sends it.
        form("/api/util/user/update", t, "name", name);
        int id = ((JSONObject) post("/api/auth/loginInfo", t, "")).getInt("id");
        // Index 0 is the token, 1 the id as text and 2 the name; the id is kept as a string so
        // follow can put it straight into the query.
        return new String[]{t, String.valueOf(id), name};
    }

    private static void follow(String token, String id, int status) throws Exception {
        // status goes straight into the query; these tests pass 1 to follow.
        call("GET", "/api/util/user/follow?id=" + id + "&status=" + status, token, null, null);
    }

    /** The follows (0) or fans (1) page of the activity. */
    private static UserInfoListView page(FragmentActivity activity, int which) {
        // The page is matched by its DEFAULT_ENTER argument against the text of the FOLLOW or FANS
        // constant; null comes back until that fragment exists, which is why callers test for null
        // inside waitUntil.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoListView && String.valueOf(which == 0 ? UserInfoListView.EContent.FOLLOW
                    : UserInfoListView.EContent.FANS).equals(f.requireArguments().getString("DEFAULT_ENTER"))) {
                return (UserInfoListView) f;
            }
        }
        return null;
    }

    /** The names the list shows, in order. */
    private static String names(UserInfoListView list) {
        StringBuilder s = new StringBuilder();
        // Reads the adapter's data list, not its views, so rows off screen are included; names are
        // joined by single spaces.
        for (int k = 0; k < list.userInfoList.getList().size(); k++) s.append(list.userInfoList.getList().get(k).getName()).append(' ');
        return s.toString().trim();
    }

    /** The laid-out row of the user in the list. */
    private static View row(UserInfoListView list, String name) {
        // Only laid-out children are searched, and the wait ends when one shows the name; if
        // several match, the last one is returned.
        RecyclerView rv = list.requireView().findViewById(R.id.content_container);
        View[] found = new View[1];
        waitUntil("the row of " + name, () -> {
            for (int k = 0; k < rv.getChildCount(); k++) {
                TextView n = rv.getChildAt(k).findViewById(R.id.creator_name);
                if (name.contentEquals(n.getText())) found[0] = rv.getChildAt(k);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String serverNames(String path, String token) throws Exception {
        // The first page of up to ten records is read and joined like names(), so UI and server
        // orders compare directly.
        JSONArray r = ((JSONObject) post(path, token, "{\"size\":10,\"current\":1}")).getJSONArray("records");
        StringBuilder s = new StringBuilder();
        for (int k = 0; k < r.length(); k++) s.append(r.getJSONObject(k).getString("name")).append(' ');
        return s.toString().trim();
    }

    @Test
    public void followsAndFansStayInStepWithTheCreatorPage() throws Exception {
        saveLogin(newPhone());
        // The own id is needed so the other accounts can follow this user.
        String me = savedToken(), myId = String.valueOf(((JSONObject) post("/api/auth/loginInfo", me, "")).getInt("id"));
        // The fan follows me, the mutual one follows and is followed, and the idol is only
        // followed.
        String[] fan = user(), mutual = user(), idol = user();
        // The idol's image is published so the creator page later shows one item.
        int work = draw(idol[0], "一朵向日葵，满天繁星");
        follow(fan[0], myId, 1);
        follow(mutual[0], myId, 1);
        follow(me, mutual[1], 1);
        follow(me, idol[1], 1);
        waitDrawn(idol[0], 1);
        call("GET", "/api/util/image/publish?id=" + work + "&status=0", idol[0], null, null);

        MainActivity main = openMine();
        // Two follows are expected, the mutual one and the idol.
        waitUntil("the counts", () -> "2".contentEquals(((TextView) view(main, R.id.follow)).getText()));
        view(main, R.id.follow_container).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        FollowsFansActivity people = Robolectric.buildActivity(FollowsFansActivity.class, started).setup().get();
        // The idol was followed after the mutual account, and the expected order puts it first;
        // the fans list likewise puts the later mutual fan before the fan.
        waitUntil("the follows", () -> page(people, 0) != null && names(page(people, 0)).equals(idol[2] + " " + mutual[2]));
        ((TabLayout) view(people, R.id.tab_layout)).getTabAt(1).select();
        // The fans page may be created only when its tab is selected, hence the null check inside
        // the wait.
        waitUntil("the fans", () -> page(people, 1) != null && names(page(people, 1)).equals(mutual[2] + " " + fan[2]));

        // Following a fan back puts the fan at the top of the follows.
        UserInfoListView fans = page(people, 1), follows = page(people, 0);
        View fanRow = row(fans, fan[2]);
        // The fan is not followed yet, so its row offers the follow button.
        assertTrue(fanRow.findViewById(R.id.follow).isShown());
        fanRow.findViewById(R.id.follow).performClick();
        // The follows list updates in place with the fan first, and the server's list agrees in
        // the same order.
        waitUntil("the follow", () -> names(follows).equals(fan[2] + " " + idol[2] + " " + mutual[2]));
        assertEquals(fan[2] + " " + idol[2] + " " + mutual[2], serverNames("/api/util/user/getFollows", me));
        // Unfollowing a mutual fan takes it out of the follows.
        row(fans, mutual[2]).findViewById(R.id.mutual_following).performClick();
        in(waitFor(people, UnfollowConfirmDialog.class), R.id.confirm).performClick();
        waitUntil("the unfollow", () -> names(follows).equals(fan[2] + " " + idol[2]));

        // The idol's home page, opened from the follows: unfollow there, and the follows read it.
        ((TabLayout) view(people, R.id.tab_layout)).getTabAt(0).select();
        // Tapping the avatar starts the creator page for a result, which the shadow records along
        // with its intent.
        row(follows, idol[2]).findViewById(R.id.avatar).performClick();
        ShadowActivity.IntentForResult request = shadowOf(people).getNextStartedActivityForResult();
        assertEquals(CreatorMainHomeActivity.class.getName(), request.intent.getComponent().getClassName());
        CreatorMainHomeActivity creator = Robolectric.buildActivity(CreatorMainHomeActivity.class, request.intent).setup().get();
        waitUntil("the creator", () -> idol[2].contentEquals(((TextView) view(creator, R.id.username)).getText()));
        waitUntil("the creator's image", () -> ((RecyclerView) view(creator, R.id.content_container)).getAdapter().getItemCount() == 1);
        assertTrue(view(creator, R.id.following_btn).isShown());
        view(creator, R.id.following_btn).performClick();
        in(waitFor(creator, UnfollowConfirmDialog.class), R.id.confirm).performClick();
        waitUntil("the follow button", () -> view(creator, R.id.follow_btn).isShown());
        // After the unfollow on the creator page the server lists only the fan.
        assertEquals(fan[2], serverNames("/api/util/user/getFollows", me));
        view(creator, R.id.follow_btn).performClick();
        waitUntil("the following button", () -> view(creator, R.id.following_btn).isShown());
        // Following again puts the idol back in first place on the server.
        assertEquals(idol[2] + " " + fan[2], serverNames("/api/util/user/getFollows", me));
        runFor(1100); // the unfollow button ignores a second tap within a second
        view(creator, R.id.following_btn).performClick();
        in(waitFor(creator, UnfollowConfirmDialog.class), R.id.confirm).performClick();
        waitUntil("the follow button again", () -> view(creator, R.id.follow_btn).isShown());
        // The back button finishes the creator page; its result code and intent are then handed to
        // the lists screen by hand.
        view(creator, R.id.back).performClick();
        assertTrue(creator.isFinishing());
        shadowOf(people).receiveResult(request.intent, shadowOf(creator).getResultCode(), shadowOf(creator).getResultIntent());
        // The idol was unfollowed last, so only the fan remains in the follows list.
        waitUntil("the follows in step", () -> names(follows).equals(fan[2]));
    }

    @Test
    public void searchImagesAndUsersFromExplore() throws Exception {
        // The user's name goes into both prompts, so a search for it finds exactly those two
        // images.
        String[] u = user();
        int sunrise = draw(u[0], u[2] + " 海上日出，满天繁星"), path = draw(u[0], u[2] + " 山间小路，满天繁星");
        waitDrawn(u[0], 2);
        call("GET", "/api/util/image/publish?id=" + sunrise + "&status=0", u[0], null, null);
        call("GET", "/api/util/image/publish?id=" + path + "&status=0", u[0], null, null);
        // No login is saved in this test, so the app runs logged out.
        MainActivity main = launch();
        view(main, R.id.search_box).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        EditText box = view(search, R.id.search_edit_text);
        RecyclerView images = view(search, R.id.content_container);
        TabLayout tabs = view(search, R.id.tab_outlet);

        box.setText(u[2]);
        view(search, R.id.search_image_view).performClick();
        waitUntil("the images", () -> images.getAdapter().getItemCount() == 2);
        assertFalse(view(search, R.id.no_result).isShown());
        // Tab 1 shows the users, whose UserInfoListView may have no view yet, so the wait checks
        // getView first.
        tabs.getTabAt(1).select();
        UserInfoListView users = find(search, UserInfoListView.class);
        waitUntil("the users", () -> users.getView() != null && names(users).equals(u[2]));
        assertFalse(view(search, R.id.no_result).isShown());
        // Logged out, the server refuses a follow, and the row keeps its follow button.
        row(users, u[2]).findViewById(R.id.follow).performClick();
        // Gives the refused request time to come back before the row is checked.
        runFor(1000);
        assertTrue(row(users, u[2]).findViewById(R.id.follow).isShown());

        // A keyword that matches nothing shows no_result on both tabs.
        box.setText("zz" + u[2]);
        view(search, R.id.search_image_view).performClick();
        // The users tab is still selected, so it is checked first, then the images tab after
        // switching.
        waitUntil("no users", () -> view(search, R.id.no_result).isShown());
        tabs.getTabAt(0).select();
        waitUntil("no images", () -> view(search, R.id.no_result).isShown());
        assertEquals(0, images.getAdapter().getItemCount());
    }
}
