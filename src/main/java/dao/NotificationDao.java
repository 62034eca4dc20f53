package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification;

import java.util.List;

/**
 * The notifications table. Room refuses these calls on the main thread.
 */
@Dao
public interface NotificationDao {
  /** Returns the new row's id. */
  @Insert
  long insert(Notification notification);

  /** Newest first. */
  @Query("SELECT * FROM notifications ORDER BY receiveTime DESC")
  List<Notification> getAll();

  /** Returns the number of rows deleted (0 or 1). */
  @Query("DELETE FROM notifications WHERE id = :id")
  int delete(long id);

  @Query("SELECT COUNT(*) FROM notifications")
  int count();

  @Query("UPDATE notifications SET read = 1 WHERE read = 0")
  int markAllRead();
}
