package app.dispatch

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/** The delegate that hands a context its preferences data store. */
typealias c_2 = ReadOnlyProperty<Context, DataStore<Preferences>>
