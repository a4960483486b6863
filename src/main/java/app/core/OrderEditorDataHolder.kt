package app.core

/**
 * Holds the order editor model that the order editor screens show; a new model is announced to the
 * holder's subscribers.
 */
class OrderEditorDataHolder(context: DataHost) : DataHolder(context) {
    var instrumentModel: InstrumentModel? = null
        set(value) {
            field = value
            notifyChanged("instrumentModel")
        }
}
