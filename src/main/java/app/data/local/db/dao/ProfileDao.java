package app.data.local.db.dao;

/** DAO of the `profileNew` table; its queries join as the profile repository comes in. */
public abstract class ProfileDao {
}
