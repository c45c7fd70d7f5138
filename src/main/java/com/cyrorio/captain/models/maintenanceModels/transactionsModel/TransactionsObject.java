package com.cyrorio.captain.models.maintenanceModels.transactionsModel;

import com.cyrorio.captain.models.MaintenanceWallet;

/**
 * One maintenance wallet transaction as the server sends it; its fields are MaintenanceWallet's,
 * whose capitalised names are the JSON names.
 */
public class TransactionsObject extends MaintenanceWallet {
}
