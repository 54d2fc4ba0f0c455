package com.velvatra.fileclean.zen.function.clean.garbage;

// import appinfo.AppVersionInfo;

// import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvatra.fileclean.zen.R;
// import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel;
// import com.google.firebase.installations.local.PersistedInstallation;

// import adinfo.AdInfoSink;

// import ads.AdBaseHolder;
// import ads.AdContextProvider;
// import ads.AdReadyListener;

// import analytics.AnalyticsTracker;

// import extras.ExtraInfo;

// import inject.CachingProvider;
// import inject.InstanceProvider;
// import inject.ValueProvider;

// import installation.InstallationEntry;

/**
 * Holder whose seven untyped slots mean different things depending on the constructor used. Each
 * build method casts the slots to the types it expects, so a slot filled by another constructor
 * throws ClassCastException there.
 */
/*
 * The junk list's header holder (the View constructor). Its merged parts, Firebase Installations'
 * entry builder and the ad-info providers' wiring (the other constructors, buildVersionInfo, build,
 * setRegistrationStatus), wait in comments for appinfo.AppVersionInfo, installation.InstallationEntry,
 * extras.ExtraInfo and the inject/ads providers, which no file declares.
 */
public final class GarbageItemBuilder {
  public Object identifier;
  public Object registrationStatus;
  public Object title;
  public Object subtitle;
  public Object expiresInSecs; // expected expire time
  public Object tokenCreationEpochInSecs; // token generate time
  public Object view;



//   /**
//    * Copies every field of an existing entry so single values can be replaced before build() runs
//    * again.
//    */
//   public GarbageItemBuilder(InstallationEntry persistedInstallationEntry) {
//     this.identifier = persistedInstallationEntry.identifier;
//     this.registrationStatus = persistedInstallationEntry.registrationStatus;
//     this.title = persistedInstallationEntry.authToken;
//     this.subtitle = persistedInstallationEntry.refreshToken;
//     this.expiresInSecs = persistedInstallationEntry.expiresInSecs;
//     this.tokenCreationEpochInSecs = persistedInstallationEntry.tokenCreationEpochInSecs;
//     this.view = persistedInstallationEntry.errorMessage;
//   }

//   public GarbageItemBuilder(String identifier, String version, String title, String subtitle, String expiresInSecs,
//           String tokenCreationEpochInSecs, ExtraInfo extraInfo) {
//     this.identifier = identifier;
//     this.registrationStatus = version;
//     this.title = title;
//     this.subtitle = subtitle;
//     this.expiresInSecs = expiresInSecs;
//     this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
//     this.view = extraInfo;
//   }



  /**
   * Works only after the View constructor; with any other constructor this slot is not a View and
   * the cast fails.
   */
  public final View findView(int i) {
    return ((View) this.view).findViewById(i);
  }


//   /**
//    * Only identifier and version are required. With both null the message is "Missing required
//    * properties: identifier version".
//    */
//   public final AppVersionInfo buildVersionInfo() {

//     String str = "";

//     if (((String) this.identifier) == null) {
//       str = str + " identifier";
//     }
//     if (((String) this.registrationStatus) == null) {
//       str = str + " version";
//     }
//     if (str.isEmpty()) {
//       androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(this.subtitle);
//       return new AppVersionInfo
//               (
//               (String) this.identifier,
//               (String) this.registrationStatus,
//               (String) this.title,
//               (String) this.expiresInSecs,
//               (String) this.tokenCreationEpochInSecs,
//               (String) this.view
//       );
//     }
//     throw new IllegalStateException("Missing required properties:" + str);
//   }


//   /**
//    * identifier, title, subtitle and view may stay null; only the three typed fields are required.
//    */
//   public final InstallationEntry build() {
//     String str = "";

//     // The cast runs before the null test, so a non-null value of the wrong type throws
//     // ClassCastException instead of being listed.
//     if (((PersistedInstallation.RegistrationStatus) this.registrationStatus) == null) {
//       str = str + " registrationStatus";
//     }
//     if (((Long) this.expiresInSecs) == null) {
//       str = str + " expiresInSecs";
//     }
//     if (((Long) this.tokenCreationEpochInSecs) == null) {
//       str = androidx.compose.material.c1be4xt04OPwGrSUP.jo0cYEL2OmVlJkbKV7UoDuY5hG(str, " tokenCreationEpochInSecs");
//     }
//     if (str.isEmpty()) {
//       return new InstallationEntry(
//               (String) this.identifier,
//               (PersistedInstallation.RegistrationStatus) this.registrationStatus,
//               (String) this.title,
//               (String) this.subtitle,
//               (Long) this.expiresInSecs,
//               (Long) this.tokenCreationEpochInSecs,
//               (String) this.view
//               );
//     }
//     throw new IllegalStateException("Missing required properties:" + str);
//   }
//   /**
//    * Null is rejected here, so this setter alone never leaves registrationStatus missing for
//    * build().
//    */
//   public final void setRegistrationStatus(PersistedInstallation.RegistrationStatus registrationStatus) {
//     if (registrationStatus == null) {
//       throw new NullPointerException("Null registrationStatus");
//     }
//     this.registrationStatus = registrationStatus;
//   }


  /**
   * Slots hold child views of an item layout; an ID absent from the layout leaves its slot null.
   */
  public GarbageItemBuilder(View view) {

    // Must be assigned first, because findView reads this field.
    this.view = view;
    this.identifier = (ImageView) findView(R.id.ja);
    this.title = (TextView) findView(R.id.wj);
    this.subtitle = (TextView) findView(R.id.vw);
    this.registrationStatus = (ImageView) findView(R.id.jo);
    this.expiresInSecs = findView(R.id.kk);
    this.tokenCreationEpochInSecs = findView(R.id.xe);

  }



//   // Wires the providers, wrapping each one in a CachingProvider unless it already is one.
//   public GarbageItemBuilder(Context instance){
//     this.identifier = this;
//     if (instance == null) {
//       throw new NullPointerException("instance cannot be null");
//     }
//     this.registrationStatus = new InstanceProvider(instance);
//     NotificationViewModel viewModel = com.bumptech.glide.FY77DjfpqUBr7omKlLEswVukf8.CfDJVBV23S39f53OPjuNZrddRr;
//     Object viewModelProvider = viewModel;
//     Object unset = CachingProvider.UNSET;
//     if (!(viewModelProvider instanceof CachingProvider)) {
//       viewModelProvider = new CachingProvider(viewModel);
//     }
//     this.title = viewModelProvider;
//     ValueProvider contextProvider = (ValueProvider) this.registrationStatus;
//     AnalyticsTracker tracker = com.bumptech.glide.b4AeJMLsxfO.CeVDNTMRLbEqI4RQn;
//     // The same AdContextProvider is kept in subtitle and handed to AdInfoSink, so both refer to
//     // one instance.
//     AdContextProvider adContextProvider = (AdContextProvider) (this.subtitle = new AdContextProvider(contextProvider));
//     AdInfoSink adInfoSink = new AdInfoSink(contextProvider, viewModelProvider, adContextProvider, tracker);
//     ValueProvider adInfoProvider = adInfoSink;
//     if (!(adInfoProvider instanceof CachingProvider)) {
//       adInfoProvider = new CachingProvider(adInfoSink);
//     }
//     this.expiresInSecs = adInfoProvider;
//     // The ready listener and the holder below receive the same wrapped adInfoProvider, not
//     // separate instances.
//     AdReadyListener readyListener = new AdReadyListener(adInfoProvider, 0);
//     ValueProvider readyProvider = readyListener;
//     if (!(readyProvider instanceof CachingProvider)) {
//       readyProvider = new CachingProvider(readyListener);
//     }
//     this.tokenCreationEpochInSecs = readyProvider;
//     // Built last because it needs both wrapped providers created above.
//     AdBaseHolder holder = new AdBaseHolder(adInfoProvider, readyProvider);
//     Object holderObject = holder;
//     this.view = !(holderObject instanceof CachingProvider)
//             ? new CachingProvider(holder) : holderObject;
//   }


}
