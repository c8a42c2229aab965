/*
 * Builds the ServiceApp for the ONEPIECE_MOBILE_SRV service from a map of environment ids to type
 * codes, where each SvcType's env id is its declaration position and its type is the number it is
 * constructed with.
 */
package com.yy.mobile.plugin.onepiece.svc;

import com.garvato.core.ent.v2.DefaultServiceApp;
import com.garvato.core.ent.v2.ServiceApp;

import java.util.HashMap;
import java.util.Map;

public final class MobileServers {

    private static final Map<Integer, Integer> typeByEnvId = new HashMap<>();

    private static final String serviceName = "ONEPIECE_MOBILE_SRV";

    static {
        // Static initializers run in textual order, so this loop fills typeByEnvId before
        // serviceApp is built at the end of the class.
        for (SvcType type : SvcType.values()) {
            typeByEnvId.put(type.envId(), type.type());
        }
    }

    enum SvcType {
        Product(15037), Test(60180), Dev(60154);

        private int type;

        SvcType(int type) {
            this.type = type;
        }

        /**
         * Looks up a constant by its type code and falls back to Product for any unmatched code,
         * so it never returns null.
         */
        public static SvcType get(int type) {
            for (SvcType t : SvcType.values()) {
                if (t.type == type)
                    return t;
            }
            return Product;
        }

        public int type() {
            return type;
        }

        /**
         * The env id is the declaration index (Product 0, Test 1, Dev 2), so reordering the
         * constants changes every id.
         */
        public int envId() {
            return ordinal();
        }
    }

    static final ServiceApp serviceApp = new DefaultServiceApp(typeByEnvId, serviceName);
}
