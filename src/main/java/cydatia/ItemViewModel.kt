package cydatia

import androidx.databinding.ObservableField

/**
 * One option row of the chooser sheet as its binding shows it: the option, drawn in the selected
 * colour and icon while its type is the selected one.
 */
class ItemViewModel(val menuItem: CydaTiaItem, val selectedId: ObservableField<Int>)
