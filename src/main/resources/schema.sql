-- Tables of obtatia.acc: staff profiles and the double-entry journal.
CREATE TABLE profil (
	nik varchar(30) PRIMARY KEY,
	nama varchar(100)
);

CREATE TABLE acc_journal (
	idtrans varchar(60) PRIMARY KEY,
	journal varchar(100),
	idjournal varchar(50),
	akun varchar(5),
	tgl date,
	ket text,
	jumlah numeric,
	ktgr varchar(10),
	petugas varchar(30) REFERENCES profil(nik),
	xcreated timestamp
);
