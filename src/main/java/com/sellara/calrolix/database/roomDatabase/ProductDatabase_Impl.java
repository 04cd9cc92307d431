/*
 * Concrete Room database that supplies the open delegate Room uses when opening the file, an
 * invalidation tracker for the three entity tables, table clearing, and lazily created DAO
 * singletons. Each DAO getter uses double-checked locking on this object with a volatile field, so
 * concurrent callers share one DAO. No type converters, auto-migrations or auto-migration specs
 * are declared, so the only migration is the one ProductDatabase registers.
 */
package com.sellara.calrolix.database.roomDatabase;

import app.component.CartDao;
import app.component.ComponentHolder;
import app.component.InsertAdapter;
import app.component.ProductDatabaseOpenDelegate;
import app.component.ShopDeleteOrUpdateAdapter;
import app.component.TaskHolder;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDatabase_Impl extends ProductDatabase {
  public volatile ComponentHolder _addressDao;

  public volatile CartDao _cartDao;

  public volatile TaskHolder _orderHistoryDao;

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    ProductDatabaseOpenDelegate _openDelegate = new ProductDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  // The open delegate lives in another package, so it reaches RoomDatabase's protected hook here.
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty because there are no FTS tables or views, so change
    // notifications cover only the three named tables.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProductDetailsCart","ProductDeliveryAddress","OrderHistoryModel");
  }

  @Override
  public final void clearAllTables() {
    // The false argument tells Room that no foreign keys need to be switched off while the three
    // tables are emptied.
    performClear(false, "ProductDetailsCart", "ProductDeliveryAddress", "OrderHistoryModel");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to an empty list, meaning that none of them needs a TypeConverter.
    _typeConvertersMap.put(ComponentHolder.class, Collections.emptyList());
    _typeConvertersMap.put(CartDao.class, Collections.emptyList());
    _typeConvertersMap.put(TaskHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final ComponentHolder getAddressDao() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized stops two threads that both saw null from creating two DAOs.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new ComponentHolder(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public final CartDao getCartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          // Unlike the other two DAOs, CartDao has a no-argument constructor, and its database and
          // adapters are wired here. Delete and update share the ShopDeleteOrUpdateAdapter class
          // and differ only in their constructor argument.
          CartDao cartDao = new CartDao();
          cartDao.database = this;
          cartDao.insertAdapter = new InsertAdapter(0);
          cartDao.deleteAdapter = new ShopDeleteOrUpdateAdapter(0);
          cartDao.updateAdapter = new ShopDeleteOrUpdateAdapter(1);
          // The field is published only after every member is set, so the unlocked fast path never
          // returns a half-wired DAO.
          _cartDao = cartDao;
        }
        return _cartDao;
      }
    }
  }

  @Override
  public final TaskHolder getOrderHistoryDao() {
    if (_orderHistoryDao != null) {
      return _orderHistoryDao;
    } else {
      synchronized(this) {
        if(_orderHistoryDao == null) {
          // Same double-checked pattern as the address DAO, with the database passed through the
          // constructor.
          _orderHistoryDao = new TaskHolder(this);
        }
        return _orderHistoryDao;
      }
    }
  }
}
