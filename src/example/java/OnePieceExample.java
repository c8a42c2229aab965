/*
 * Runs the host side around the plug-in once under Robolectric and prints the result. A ShopServer
 * becomes the host's server and is seeded with two users, a seller level, a channel owner, one
 * product and two orders from the buyer to the seller. The buyer then logs in, the plug-in starts,
 * UnPaidNoticeComponent is attached to an activity and the channel is joined. After one order is
 * paid and the plug-in is told to drop one countdown, each notice section is printed from the
 * views, followed by every call the plug-in recorded in HostState.calls. Replies and timers run as
 * posted work, so the screen only changes when the main looper is idled.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.plugin.onepiece.OnePiecePlugin;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.component.UnPaidNoticeComponent;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The host's part around the plug-in, in one short run: prints what the screen shows and what the plug-in asked of the host. */
@RunWith(RobolectricTestRunner.class)
public class OnePieceExample {
    /**
     * Root view of the notice, looked up once the fragment is attached; print reads every section
     * from it.
     */
    private View screen;

    @Test
    public void run() {
        HostApp.start(RuntimeEnvironment.getApplication());
        ShopServer shop = new ShopServer();
        HostState.server = shop;
        // A little shop: Anna sells tea in her channel 100/101; Bob has two orders from her still to pay.
        shop.addUser(42, 4200, "Anna", "", "");
        shop.addUser(5, 500, "Bob", "", "");
        shop.sellerLevels.put(42L, new SellerLevelInfo(42, 1, "L3", "Gold seller"));
        shop.channel(100, 101).ownerUid = 42;
        ProductInfo tea = new ProductInfo();
        tea.productSeq = "P1";
        tea.skuSeq = "S1";
        tea.productName = "Green tea";
        tea.ownerId = 42;
        shop.addProduct(tea);
        shop.createOrder(42, 5, "S1", "1");
        shop.createOrder(42, 5, "S1", "1");

        HostApp.login(5);
        OnePiecePlugin.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the lookup on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UnPaidNoticeComponent()).commitNow();
        screen = activity.findViewById(R.id.rootview);
        HostApp.joinChannel(100, 101);
        // Advances the paused main looper by one second so the join's replies and posted updates
        // run.
        idle(1000);
        // Bob pays one order on the host's pay page; the server broadcasts it and the host tells the plug-in.
        shop.payOrder("O1");
        // Tells every IOrderClient listener, by method name, to stop one countdown, as the host
        // does after a payment.
        ICoreManagerBase.notifyClients(IOrderClient.class, "removeRelay");
        idle(1000);

        System.out.println("== Screen (unpaid-order notice)");
        // The certified text serves both as the visibility check and as the printed text.
        print("seller level", R.id.tv_certified, R.id.tv_certified);
        print("unpaid orders", R.id.rl_unpaid, R.id.tv_unpaid_count, R.id.tv1, R.id.tv_relay_time);
        print("last two minutes", R.id.tv_2second_layout, R.id.tv_unpaid1, R.id.tv_2second_relay_time);
        print("order broadcast", R.id.rl_unpaid_layout, R.id.tv_text1, R.id.tv_order_paid_nick, R.id.tv_text2);
        System.out.println("== The plug-in asked of the host");
        for (HostState.Call call : HostState.calls) {
            System.out.println("  " + call);
        }
    }

    /**
     * Prints one section: "(hidden)" when the layout view is not VISIBLE, otherwise each given
     * view's text, trimmed and separated by spaces; every id in texts must be a TextView or the
     * cast fails.
     */
    private void print(String name, int layout, int... texts) {
        StringBuilder line = new StringBuilder("  " + name + ":");
        if (screen.findViewById(layout).getVisibility() != View.VISIBLE) {
            line.append(" (hidden)");
        } else {
            for (int id : texts) {
                line.append(' ').append(((TextView) screen.findViewById(id)).getText().toString().trim());
            }
        }
        System.out.println(line);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
