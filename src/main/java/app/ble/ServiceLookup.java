package app.ble;

import com.polidea.rxandroidble2.exceptions.BleServiceNotFoundException;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.mapping.Mapper;

import java.util.List;
import java.util.UUID;

public final class ServiceLookup {
  public final List services;

  public ServiceLookup(List services) {
    this.services = services;
  }

  /**
   * Emits the first service whose UUID matches, in list order. With no match it fails with
   * BleServiceNotFoundException carrying the uuid.
   */
  public final Single findService(final UUID uuid) {
    return Observable.fromIterable(services)
        .filter(new Mapper(uuid, 8))
        .firstElement()
        .switchIfEmpty(Single.error(new BleServiceNotFoundException(uuid)));
  }
}
