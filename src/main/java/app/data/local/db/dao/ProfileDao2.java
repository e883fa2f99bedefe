package app.data.local.db.dao;

import java.util.Collections;
import java.util.List;

public final class ProfileDao2 extends ProfileDao {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
