package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server;

import java.util.List;

/**
 * The servers table. Room refuses these calls on the main thread.
 */
@Dao
public interface ServerDao {
  /** Null when no server has this id. */
  @Query("SELECT * FROM servers WHERE id = :id")
  Server getServerById(int id);

  /** The servers in the API's order. */
  @Query("SELECT * FROM servers ORDER BY `order`")
  List<Server> getAll();

  /** Empties the table before a refresh stores the API's list. */
  @Query("DELETE FROM servers")
  void deleteAll();

  /** A server already stored under the same id is replaced. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<Server> servers);
}
