/*
 * Declares an empty type in the manifest model package, with no fields or methods.
 */
package com.cyrorio.captain.models.bookingModels.manifestViewModel;

public class RemaininSeat {
}
